/*
 * Once the ad SDK reports that initialization is complete, builds a new AdManager for the crop
 * activity and loads a banner into the given container, using the ad unit id from the banner_Ad
 * string resource.
 */
package wallpaper.crop.ui;

import android.widget.FrameLayout;

import adstartup.AdLoadListener;
import adstartup.AdLoadResult;

import app.ads.AdManager;

import com.m10.m20.m30.m40.samsung.wallpaper.R;
import com.m10.m20.m30.m40.samsung.wallpaper.cropActivity.SammCropActivity;

import kotlin.jvm.internal.Intrinsics;

// Callback for banner ad loading
public final class BannerAdLoadListener implements AdLoadListener {

    public final SammCropActivity activity;
    public final FrameLayout adsContainer;

    public BannerAdLoadListener(SammCropActivity activity, FrameLayout adsContainer) {
        this.activity = activity;
        this.adsContainer = adsContainer;
    }

    @Override
    public final void onInitializationComplete(AdLoadResult it) {
        // The result argument is ignored, so the banner load is attempted whatever the
        // initialization outcome was.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        (new AdManager(activity))
                .loadBanner(
                        adsContainer,
                        activity.getString(R.string.banner_Ad),
                        activity
                );
    }
}
