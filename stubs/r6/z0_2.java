// Stand-in for an internal type of the mobile ads SDK (a service that is not rebuilt here): the tracker of sessions e by id; c gives the key suffix of a session's bundle.
package r6;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class z0_2 {
    public final Map<Integer, w0_2> e = new HashMap<>();

    public static String c(Bundle bundle) {
        return ":" + bundle.getInt("session_id");
    }
}
