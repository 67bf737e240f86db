/*
 * Waits for the ads SDK to report that initialization is complete, then puts a banner into the
 * container of the fragment that created it. The private constructor stores the owner and
 * container untyped, and the two public constructors fix which owner and container types can be
 * paired. onInitializationComplete picks a branch by the owner's runtime type. A grid fragment
 * hands the work to AdManager with the inner ad container view, while the settings fragment builds
 * an adaptive banner from the screen width and adds it to the given FrameLayout.
 */
package app.settings

import adsdk.AdRequest
import adsdk.AdSize
import adsdk.BannerAdView
import adsizing.AdSizeUtils
import adstartup.AdLoadListener
import adstartup.AdLoadResult
import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import app.ads.AdManager
import app.wallpaper.WallpaperGridFragment
import com.m10.m20.m30.m40.samsung.wallpaper.R

// Shows the banner ad of the owning fragment once the ads SDK has finished initializing.
class AdDisplayTask private constructor(
    private val activity: Activity,
    private val owner: Any,
    private val container: Any,
) : AdLoadListener {

    constructor(activity: Activity, owner: SettingsFragment, container: FrameLayout) :
            this(activity, owner as Any, container as Any)

    constructor(activity: Activity, owner: WallpaperGridFragment, container: View) :
            this(activity, owner as Any, container as Any)

    override fun onInitializationComplete(result: AdLoadResult) {
        when (owner) {
            is WallpaperGridFragment -> {
                AdManager(activity).apply {
                    owner.context?.let { context ->
                        loadBanner(
                            (container as View).findViewById(R.id.ad_view_container),
                            owner.getString(R.string.banner_Ad),
                            context
                        )
                    }
                }
            }
            is SettingsFragment -> {
                // If the fragment is detached when the callback arrives, context is null and no
                // banner is built or added.
                owner.context?.let { context ->
                    val adUnitId = owner.getString(R.string.banner_Ad)
                    val windowManager =
                        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val display = windowManager.defaultDisplay
                    val outMetrics = DisplayMetrics()
                    display.getMetrics(outMetrics)
                    // Converts the screen width from pixels to density-independent units,
                    // truncating. For example, 1080 px at density 2.75 gives 392.
                    val adWidth = (outMetrics.widthPixels / outMetrics.density).toInt()
                    val height = AdSizeUtils.getAdaptiveHeight(context, 0)
                    // A result of -1 from getAdaptiveHeight selects AdSize.INVALID. Any other
                    // value is kept as the adaptive height on a size built from the computed
                    // width.
                    val adSize = if (height == -1) AdSize.INVALID else AdSize(
                        adWidth,
                        0
                    ).apply {
                        adaptiveHeight = height
                        adaptive = true
                    }
                    val adView = BannerAdView(context).apply {
                        setAdUnitId(adUnitId)
                        setAdSize(adSize)
                    }
                    val adRequest = AdRequest(AdRequest.AdRequestBuilder())
                    adView.loadAd(adRequest)
                    (container as FrameLayout).addView(adView)
                }
            }
        }
    }
}
