// Stand-in for the mobile ads SDK (a service that is not rebuilt here): callback of a full-screen ad.
package adsdk;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
