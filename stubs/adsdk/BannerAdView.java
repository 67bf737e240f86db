// Stand-in for the mobile ads SDK (a service that is not rebuilt here): a banner view that keeps its unit and its size; it loads and shows no ad.
package adsdk;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerAdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    // Loads the ad of the request; the stand-in fetches none.
    public void loadAd(AdRequest request) {
    }
}
