// Stand-in for an internal type of the mobile ads SDK (a service that is not rebuilt here): sets a value on a builder.
package d5;

import w1.g_2;

public interface y_2 {
    g_2 i(n_2 value);
}
