// Stand-in for the mobile ads SDK (a service that is not rebuilt here): the display height in dp that adaptive banners are capped by.
package adsizing;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSizeUtils {
    private AdSizeUtils() {
    }

    /** The height in dp of the display as it is now, or -1 if unknown; the orientation is not used. */
    public static int getAdaptiveHeight(Context context, int orientation) {
        if (context == null) {
            return -1;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (metrics.heightPixels <= 0 || metrics.density <= 0) {
            return -1;
        }
        return Math.round(metrics.heightPixels / metrics.density);
    }
}
