// Stand-in for the mobile ads SDK (a service that is not rebuilt here): callback of an interstitial load.
package adsdk;

public abstract class InterstitialAdLoadCallback {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded(InterstitialAd ad) {
    }
}
