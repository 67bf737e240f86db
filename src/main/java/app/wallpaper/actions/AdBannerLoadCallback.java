/*
 * Once the ad SDK reports that initialization finished, this callback creates an AdManager for the
 * fullscreen wallpaper screen, stores it on that screen, and uses it to request one interstitial
 * and one banner. The interstitial unit is chosen at random from two string resources, and the
 * banner goes into the container handed in at construction.
 */
package app.wallpaper.actions;

import android.widget.FrameLayout;

import app.ads.AdManager;

import com.m10.m20.m30.m40.samsung.wallpaper.R;
import com.m10.m20.m30.m40.samsung.wallpaper.wallpaperfullscreen.SammFullScreenWallpaper;

import kotlin.jvm.internal.Intrinsics;

import adstartup.AdLoadListener;
import adstartup.AdLoadResult;

import kotlin.collections.CollectionsKt;

import java.util.Random;

public final class AdBannerLoadCallback implements AdLoadListener {
    public final SammFullScreenWallpaper wallpaper;
    public final FrameLayout adsContainer;

    public AdBannerLoadCallback(SammFullScreenWallpaper wallpaper, FrameLayout adsContainer) {
        this.wallpaper = wallpaper;
        this.adsContainer = adsContainer;
    }

    @Override
    public final void onInitializationComplete(AdLoadResult adLoadResult) {
        Intrinsics.checkNotNullParameter(wallpaper, "this$0");
        AdManager adManager = new AdManager(wallpaper);
        // Stored on the screen before use, so the banner step below and any later code read the
        // same manager.
        wallpaper.adsLoader = adManager;
        String interstitialAdUnit = wallpaper.getString(R.string.interstitial_Ads);
        Intrinsics.checkNotNullExpressionValue(interstitialAdUnit, "getString(R.string.interstitial_Ads)");
        String secondInterstitialAdUnit = wallpaper.getString(R.string.interstitial_seconds_Ads);
        Intrinsics.checkNotNullExpressionValue(secondInterstitialAdUnit, "getString(R.string.interstitial_seconds_Ads)");
        Intrinsics.checkNotNullParameter(interstitialAdUnit, "adUnit1");
        Intrinsics.checkNotNullParameter(secondInterstitialAdUnit, "adUnit2");
        // Both unit ids are kept on the manager as well as being passed to the load call below.
        adManager.adsUnit0 = interstitialAdUnit;
        adManager.adsUnit1 = secondInterstitialAdUnit;
        // Load the interstitial from one of the two ad units, picked at random
        adManager.loadInterstitial(CollectionsKt.listOf(new String[]{interstitialAdUnit, secondInterstitialAdUnit}).get(new Random().nextInt(2)));
        // Read back from the field assigned above; it was just set to a new manager, so it is
        // non-null here.
        AdManager adsLoader = wallpaper.adsLoader;
        if (adsLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adsLoader");
            throw null;
        }
        Intrinsics.checkNotNullExpressionValue(adsContainer, "adsContainer");
        String bannerAdUnit = wallpaper.getString(R.string.banner_Ad);
        Intrinsics.checkNotNullExpressionValue(bannerAdUnit, "getString(R.string.banner_Ad)");
        adsLoader.loadBanner(adsContainer, bannerAdUnit, wallpaper);
    }
}
