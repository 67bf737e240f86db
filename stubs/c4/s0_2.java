// Stand-in for an internal type of the mobile ads SDK (a service that is not rebuilt here): the SDK's log.
package c4;

import android.util.Log;

public final class s0_2 {
    private s0_2() {
    }

    public static void a(String message) {
        Log.d("Ads", message);
    }

    public static void e(String message) {
        Log.e("Ads", message);
    }

    public static void h(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
