// Stand-in for an internal type of the mobile ads SDK (a service that is not rebuilt here): a builder of values by key: f copies it, j sets a value.
package w1;

import java.util.HashMap;
import java.util.Map;

import d5.n_2;

public class g_2 {
    public final Map<String, n_2> values = new HashMap<>();

    public g_2 f() {
        g_2 copy = new g_2();
        copy.values.putAll(values);
        return copy;
    }

    public void j(String key, n_2 value) {
        values.put(key, value);
    }
}
