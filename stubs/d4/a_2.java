// Stand-in for the mobile ads SDK (a service that is not rebuilt here): an interstitial ad; it loads for any non-blank unit id and, shown, reports shown, then dismissed.
package d4;

import android.app.Activity;
import android.content.Context;

import adsdk.AdRequest;
import v3.i_2;
import v3.j_2;

public class a_2 {
    public final String adUnitId;
    private i_2 callback;

    public a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // Loads an interstitial of the unit and reports the result to the callback.
    public static void a(Context context, String adUnitId, AdRequest request, b_2 loadCallback) {
        if (adUnitId == null || adUnitId.trim().isEmpty()) {
            loadCallback.a(new j_2(1, "Invalid ad unit id", "adsdk"));
        } else {
            loadCallback.b(new a_2(adUnitId));
        }
    }

    // Sets the callback of the full-screen ad.
    public void b(i_2 callback) {
        this.callback = callback;
    }

    // Shows the ad.
    public void d(Activity activity) {
        if (callback != null) {
            callback.c();
            callback.a();
        }
    }
}
