/*
 * Robolectric tests of the ad code: banner sizing on several screen qualifiers, the interstitial
 * life cycle in the full-screen viewer, and a failed interstitial load. They also cover the many
 * AdEventHandler constructors, each judged by the calls it makes on hand-written fakes. Every test
 * builds its own activity or views and shares no state with the others. The fakes record calls
 * into local lists, which single assertions then compare in order.
 */
package com.m10.m20.m30.m40.samsung.wallpaper

import android.content.Intent
import android.os.RemoteException
import android.view.View
import android.widget.FrameLayout
import adsdk.AdError
import adsdk.BannerAdView
import app.ads.AdManager
import app.room.invalidation.AdEventHandler
import com.google.android.gms.internal.ads.f2_2
import com.google.android.gms.internal.ads.p0_2
import com.google.android.gms.internal.ads.x0_2
import com.m10.m20.m30.m40.samsung.wallpaper.wallpaperfullscreen.SammFullScreenWallpaper
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import y4.bn
import y4.dm0
import y4.dw
import y4.ex
import y4.j20
import y4.le1
import y4.pd0
import y4.xw0
import y4.yd0
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * setup() drives the activity through create, start and resume, so its views and ads exist
     * before a test reads them.
     */
    private fun viewer(): SammFullScreenWallpaper = Robolectric.buildActivity(
        SammFullScreenWallpaper::class.java, Intent(app, SammFullScreenWallpaper::class.java)
    ).setup().get()

    @Test
    fun bannerHeightFollowsTheWidthBandsWithinTheCaps() {
        val activity = viewer()
        // Each pair gives the screen qualifiers and the expected banner size as width x height in
        // dp. For example, w392dp gives 392x61 on an 800dp-high screen but only 392x50 when the
        // screen is 300dp high. Likewise w700dp gives 87 on a tall screen and 75 at 500dp.
        for ((screen, size) in listOf(
            "w392dp-h800dp" to "392x61", "w392dp-h300dp" to "392x50", "w480dp-h800dp" to "480x68",
            "w600dp-h800dp" to "600x77", "w640dp-h800dp" to "640x81", "w700dp-h800dp" to "700x87", "w700dp-h500dp" to "700x75",
        )) {
            // Qualifiers change the configuration for the rest of the test, so each pass sets its
            // own before building a fresh container.
            RuntimeEnvironment.setQualifiers(screen)
            val container = FrameLayout(activity)
            AdManager(activity).loadBanner(container, "banner-unit", app)
            // The banner is expected as the container's first child; the cast fails the test
            // otherwise.
            val banner = container.getChildAt(0) as BannerAdView
            // The screen string is the assertion message, so a failure names the band that broke.
            assertEquals(screen, size, banner.adSize.toString())
            assertTrue(banner.adSize.adaptive)
            assertEquals("banner-unit", banner.adUnitId)
        }
    }

    @Test
    fun viewerLoadsAnInterstitialThatReloadsAfterDismissal() {
        val activity = viewer()
        // The !! fails the test if setup left the viewer without an ad loader.
        val ads = activity.adsLoader!!
        val units = listOf(activity.getString(R.string.interstitial_Ads), activity.getString(R.string.interstitial_seconds_Ads))
        // The loader keeps both interstitial unit ids from the string resources, in this order.
        assertEquals(units, listOf(ads.adsUnit0, ads.adsUnit1))
        assertTrue(activity.findViewById<FrameLayout>(R.id.ad_view_container).getChildAt(0) is BannerAdView)
        val first = ads.interstitialAd!!
        // Either unit may be the one loaded, so only membership is required.
        assertTrue(first.adUnitId in units)

        ads.showInterstitial()
        // After showInterstitial the loader must already hold a different instance, the reload
        // that follows dismissal.
        val next = ads.interstitialAd!!
        assertNotSame(first, next)
        assertTrue(next.adUnitId in units)
    }

    @Test
    fun aFailedInterstitialLoadLeavesNothingToShow() {
        val ads = AdManager(viewer())
        // A blank unit id makes the load fail, which must leave interstitialAd null.
        ads.loadInterstitial(" ")
        assertNull(ads.interstitialAd)
        ads.showInterstitial()
        // ShadowLog records Log calls, so the message under tag TAG is how the test sees the
        // nothing-loaded branch of showInterstitial.
        assertTrue(ShadowLog.getLogsForTag("TAG").any { it.msg == "Ad wasn't loaded." })
    }

    /**
     * Fake that records each call of its two overrides as text, so a test can compare content and
     * order in one assertion.
     */
    private class Bridge : f2_2 {
        val events = mutableListOf<String>()
        val messages = mutableListOf<Pair<String, Map<*, *>>>()
        override fun A(event: String, data: JSONObject) { events.add("$event $data") }
        override fun a(message: String, params: MutableMap<Any?, Any?>) { messages.add(message to params) }
    }

    @Test
    fun eventHandlerSendsEachEventWithItsJson() {
        val bridge = Bridge()
        val handler = AdEventHandler(bridge, "expand")
        handler.dispatchError("no fill")
        handler.dispatchScreenInfo(360, 640, 360, 600, 2.0f, 90)
        handler.dispatchSizeChanged(1, 2, 300, 250)
        handler.dispatchStateChanged("loaded")
        // The strings are compared exactly, so each event's JSON keys must keep the order in which
        // they are put. The float density 2.0f is expected to appear as 2.
        assertEquals(listOf(
            """onError {"message":"no fill","action":"expand"}""",
            """onScreenInfoChanged {"width":360,"height":640,"maxSizeWidth":360,"maxSizeHeight":600,"density":2,"rotation":90}""",
            """onSizeChanged {"x":1,"y":2,"width":300,"height":250}""",
            """onStateChanged {"state":"loaded"}""",
        ), bridge.events)

        val params = mutableMapOf<Any?, Any?>("k" to "v")
        // The handler is built from the map alone, and the very same map instance is expected at
        // the bridge, paired with the message name.
        AdEventHandler(params).l(bridge)
        assertEquals(listOf("sendMessageToNativeJs" to params), bridge.messages)
    }

    @Test
    fun eventHandlerKindsForwardToTheirTargets() {
        // Every forwarded call appends a label here, and one assertion later checks all labels in
        // order.
        val calls = mutableListOf<String>()
        AdEventHandler(u4.c_2(), object : j20 { override fun a() { calls.add("callback") } }).c()

        val owner = yd0()
        val delegate = object : le1 {
            override fun l(value: Any?) { calls.add("result") }
            override fun y(error: Throwable?) { calls.add("failure") }
        }
        AdEventHandler(owner, delegate).l(pd0())
        AdEventHandler(owner, delegate).y(IllegalStateException())
        // Both the success call and the failure call are expected to count on owner, making 2.
        assertEquals(2, owner.settled)

        val listener = object : ex {
            override fun F3(error: String) { calls.add("F3 $error") }
            override fun d1(code: Int, message: String) { calls.add("d1 $code $message") }
            override fun B(code: Int) { calls.add("B $code") }
        }
        // One AdError must reach the listener three times: as its toString text, as code plus
        // message, and as the code alone.
        AdEventHandler(y4.rx(Any()), listener).e(AdError(3, "no fill", "ads"))

        val argument = p0_2()
        // The lambda writes j1 only when it receives the very argument given to the handler.
        AdEventHandler(xw0 { calls.add(if (it === argument) "j1" else "j1 other") }, argument).zza_6()
        assertEquals(listOf("callback", "result", "failure",
            "F3 AdError{code=3, message=no fill, domain=ads}", "d1 3 no fill", "B 3", "j1"), calls)

        // A new JS engine marks the earlier one destroyable; reloading the same one does not.
        val holder = x0_2().apply { g = 4 }
        val old = object : dw { override fun m() { calls.add("old destroyable") } }
        val new = object : dw { override fun m() { calls.add("new destroyable") } }
        // The holder starts with g at 4. The assertions below expect g at 0 and f holding the
        // second engine after the three calls.
        AdEventHandler(holder, old).h_4(y4.tv())
        AdEventHandler(holder, new).h_4(y4.tv())
        // Repeating with the same engine is the reload case and must not add a second destroyable
        // call, as the count below checks.
        AdEventHandler(holder, new).h_4(y4.tv())
        assertSame(new, holder.f)
        assertEquals(0, holder.g)
        assertEquals("old destroyable", calls.last())
        assertEquals(1, calls.count { it.endsWith("destroyable") })

        // A native ad is clicked only when one of the listed asset views is registered.
        val container = FrameLayout(app)
        // Counts only clicks delivered with the container as the view.
        var clicks = 0
        // Each fake ad differs only in the views map it returns, so the three calls below isolate
        // that input.
        fun ad(views: Map<String, WeakReference<View>>?) = object : dm0 {
            override fun o() = views
            override fun onClick(v: View?) { if (v === container) clicks++ }
            override fun onTouch(v: View?, event: android.view.MotionEvent?) = false
            override fun m() = JSONObject()
            override fun k() = JSONObject()
        }
        // Of the three maps only the one keyed body leads to a click. An unrelated key and a null
        // map give none, so clicks ends at 1.
        AdEventHandler(ad(mapOf("other" to WeakReference(View(app)))), container).c()
        AdEventHandler(ad(null), container).c()
        AdEventHandler(ad(mapOf("body" to WeakReference(View(app)))), container).c()
        assertEquals(1, clicks)

        assertEquals("mediation", AdEventHandler(bn { "mediation" }).toString())
        // A RemoteException from the wrapped call turns toString into null instead of escaping.
        assertNull(AdEventHandler(bn { throw RemoteException() }).toString())
        // Only a non-null result is required from a handler built from the fake and a three-byte
        // array.
        assertNotNull(AdEventHandler(object : y4.zg0 { override fun zza() = y4.kh0() }, ByteArray(3)).zza())
    }
}
