// Stand-in for the mobile ads SDK (a service that is not rebuilt here): initializes the SDK and calls the listener back.
package adsdk;

import android.content.Context;

import adstartup.AdLoadListener;
import adstartup.AdLoadResult;

public final class ActivityHelper {
    private ActivityHelper() {
    }

    public static void initialize(Context context, AdLoadListener listener) {
        listener.onInitializationComplete(new AdLoadResult());
    }
}
