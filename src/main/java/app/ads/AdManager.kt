/*
 * Shows a width-adaptive banner ad and manages a single interstitial ad slot. loadBanner turns the
 * screen width into density-independent pixels, picks a banner height from it and from the
 * adaptive-height helper, then requests an ad. loadInterstitial stores a loaded ad in
 * interstitialAd or clears it on failure, and showInterstitial shows whatever is stored. After a
 * dismissal the slot is cleared and refilled from adsUnit0 or adsUnit1, chosen at random, so both
 * lateinit fields must be set before a shown ad is dismissed or the reload throws
 * UninitializedPropertyAccessException.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.WindowManager
import android.widget.FrameLayout
import adsdk.AdRequest
import adsdk.AdSize
import adsdk.BannerAdView
import adsdk.AdError
import adsdk.FullScreenContentCallback
import adsdk.InterstitialAd
import adsdk.InterstitialAdLoadCallback
import adsdk.LoadAdError
import adsizing.AdSizeUtils
import java.util.Random

class AdManager(private val activity: Activity)   {

    private val logTag: String = "TAG"
    var interstitialAd: InterstitialAd? = null
    lateinit var adsUnit0: String
    lateinit var adsUnit1: String


    fun loadBanner(adContainerView: FrameLayout, adUnitId: String, context: Context) {
        val adView = BannerAdView(context)
        adView.setAdUnitId(adUnitId)
        adContainerView.addView(adView)

        val adRequest = AdRequest(AdRequest.AdRequestBuilder())
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display = windowManager.defaultDisplay

        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val widthPixels = outMetrics.widthPixels.toFloat()
        val density = outMetrics.density
        // Width is converted from pixels to dp, e.g. 1080 px at density 3.0 gives 360.
        val width = (widthPixels / density).toInt()
        var adSize: AdSize = AdSize.BANNER
        val displayHeight: Int = AdSizeUtils.getAdaptiveHeight(context, 0)
        // A result of -1 from the helper makes the size INVALID instead of computing one.
        adSize = if (displayHeight == -1) {
            AdSize.INVALID
        } else {
            // Height is capped at 15% of the value from getAdaptiveHeight and never above 90, e.g.
            // 400 gives min(90, 60) = 60.
            val maxHeight = Math.min(90, Math.round(0.15f * displayHeight))
            val adHeight: Int
            // The width bands choose the raw height, e.g. width 360 falls to the last branch:
            // round(360 / 320 * 50) = round(56.25) = 56.
            adHeight = if (width > 655) {
                Math.round(width / 728.toFloat() * 90)
            } else if (width > 632) {
                81
            } else if (width > 526) {
                Math.round(width / 468.toFloat() * 60)
            } else if (width > 432) {
                68
            } else {
                Math.round(width / 320.toFloat() * 50)
            }
            // The raw height is capped by maxHeight and then raised to at least 50, so 50 wins
            // even when maxHeight is lower; e.g. 56 with maxHeight 60 stays 56.
            val height = Math.max(Math.min(adHeight, maxHeight), 50)
            AdSize(width, height)
        }

        // The adaptive flag is set on both the computed and the INVALID size.
        adSize.adaptive = true
        adView.setAdSize(adSize)
        adView.loadAd(adRequest)
    }

    fun loadInterstitial(adsUnitId: String) {
        val adRequest = AdRequest(AdRequest.AdRequestBuilder())

        InterstitialAd.load(
            activity,
            adsUnitId,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(logTag, "onAdFailedToLoad")
                    // Clearing the slot makes a later showInterstitial only log instead of
                    // showing.
                    interstitialAd = null
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Log.d(logTag, "onAdLoaded")
                    // The parameter shadows the field, so the outer instance has to be named to
                    // store the ad.
                    this@AdManager.interstitialAd = interstitialAd

                }
            })
    }

    fun showInterstitial() {
        if (interstitialAd != null) {
            // The callback is attached before show so that dismissal and failure events reach it.
            interstitialAd?.setFullScreenContentCallback(object: FullScreenContentCallback() {

                override fun onAdDismissedFullScreenContent() {
                    Log.d(logTag, "onAdDismissedFullScreenContent")
                    // Dismissal clears the used ad and immediately loads a replacement; nextInt(2)
                    // yields index 0 or 1.
                    interstitialAd = null
                    loadInterstitial(
                        listOf(
                            adsUnit0, adsUnit1
                        )[Random().nextInt(2)]
                    )
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Log.d(logTag, "onAdFailedToShowFullScreenContent")
                    // A failure to show clears the slot without reloading, so nothing is shown
                    // until loadInterstitial is called again.
                    interstitialAd = null
                }

                override fun onAdShowedFullScreenContent() {
                    Log.d(logTag, "onAdShowedFullScreenContent")
                }
            })

            interstitialAd?.show(activity)

        } else {

            Log.d(logTag, "Ad wasn't loaded.");
        }
    }

}
