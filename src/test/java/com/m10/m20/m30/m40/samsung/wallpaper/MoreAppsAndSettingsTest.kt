/*
 * Checks the home activity's more-apps and settings tabs end to end under Robolectric, along with
 * the analytics bridge and the more-apps model's equality. The tab helper builds the activity,
 * switches the bottom navigation and idles the looper. Tests then click rows and read the started
 * intents and latest toasts that Robolectric records. Going offline clears the active network,
 * which the network-dependent clicks check. A separate host activity swaps in assets read from a
 * temporary APK, so the more-apps fragment can be fed a malformed list.
 */
package com.m10.m20.m30.m40.samsung.wallpaper

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.res.AssetManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adsdk.BannerAdView
import analytics.AnalyticsBridge
import app.moreapps.MoreAppItem
import app.moreapps.MoreAppsFragment
import app.settings.SettingFunctions
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.m10.m20.m30.m40.samsung.wallpaper.moreapps.SammHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class MoreAppsAndSettingsTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Setting selectedItemId fires the navigation listener as a tap would. Idling afterwards lets
     * the fragment transaction and the list layout finish, so view holders exist for
     * findViewHolderForAdapterPosition.
     */
    private fun tab(item: Int): SammHomeActivity {
        val activity = Robolectric.buildActivity(SammHomeActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = item
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * A null active network info makes the app's connectivity checks see no connection; the change
     * lasts for the rest of that test.
     */
    private fun goOffline() = shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    @Test
    fun moreAppsListsEveryAppAndATapOpensItsStorePageOrTellsOfNoNetwork() {
        val activity = tab(R.id.nav_more_apps)
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView_more)
        // The grid's column count must come from the span_count integer resource rather than a
        // fixed number.
        assertEquals(activity.resources.getInteger(R.integer.span_count), (list.layoutManager as GridLayoutManager).spanCount)
        val names = (0 until list.adapter!!.itemCount)
            .map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.app_name).text.toString() }
        assertEquals(listOf("Flashlight", "Notes", "Calculator"), names)

        // Position 1 is Notes, so the click must open the store page for that app's package.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<ImageView>(R.id.app_icon).performClick()
        assertEquals(Uri.parse("market://details?id=com.sammstudio.notes"), shadowOf(activity).nextStartedActivity.data)
        goOffline()
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<ImageView>(R.id.app_icon).performClick()
        assertEquals(app.getString(R.string.network_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anIncompleteAppListShowsItsErrorAndKeepsTheAppsReadSoFar() {
        // The temp file is a plain zip with an assets/ entry, which addAssetPath reads as an APK.
        // The second app lacks appIcon, so parsing stops there: the first app stays in the list
        // and the parse error's message is toasted.
        val apk = File.createTempFile("assets", ".apk")
        ZipOutputStream(apk.outputStream()).use {
            it.putNextEntry(ZipEntry("assets/more_app_data.json"))
            it.write("""{"appdata": [{"appName": "A", "appIcon": "app_icon_1", "appPackageName": "a.a"}, {"appName": "B"}]}""".toByteArray())
        }
        // The companion field must be set before the activity is built, since its lazy
        // AssetManager reads it on first use.
        OtherAssetsActivity.apk = apk
        val host = Robolectric.buildActivity(OtherAssetsActivity::class.java).setup().get()
        // commitNow creates the fragment synchronously, so its list is already filled when the
        // assertions run.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MoreAppsFragment()).commitNow()
        assertEquals(1, host.findViewById<RecyclerView>(R.id.recyclerView_more).adapter!!.itemCount)
        assertEquals("No value for appIcon", ShadowToast.getTextOfLatestToast())
    }

    /**
     * The h800dp qualifier gives a screen tall enough to lay out all six rows at once. Otherwise
     * findViewHolderForAdapterPosition could return null for an offscreen row and the !! would
     * fail.
     */
    @Test
    @Config(qualifiers = "h800dp")
    fun settingsListsSixRowsAndEachRowDoesItsJob() {
        val activity = tab(R.id.nav_settings)
        assertTrue(activity.findViewById<FrameLayout>(R.id.ad_view_container).getChildAt(0) is BannerAdView)
        val rows = activity.findViewById<RecyclerView>(R.id.recyclerView_setting)
        fun row(position: Int) = rows.findViewHolderForAdapterPosition(position)!!.itemView
        fun subtitle(position: Int) = row(position).findViewById<TextView>(R.id.setting_subtitle).text.toString()
        assertEquals(6, rows.adapter!!.itemCount)
        assertEquals("Saved to: Pictures/Samm Wallpapers", subtitle(0))
        assertEquals("1.0", subtitle(5))

        row(0).performClick()
        // Row 0 toasts its own subtitle, the save location.
        assertEquals(subtitle(0), ShadowToast.getTextOfLatestToast())
        row(1).performClick()
        // Sharing goes through a chooser, so the actual share intent is the chooser's
        // EXTRA_INTENT.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=${activity.packageName}"))
        row(2).performClick()
        assertEquals(Uri.parse("market://details?id=${activity.packageName}"), shadowOf(activity).nextStartedActivity.data)
        row(3).performClick()
        assertEquals("Please Download Gmail App and try to give feedback again", ShadowToast.getTextOfLatestToast())
        // Once a package with that name is installed, the feedback row sends its intent to that
        // app instead of toasting the download hint.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.google.android.gm" })
        row(3).performClick()
        assertEquals("com.google.android.gm", shadowOf(activity).nextStartedActivity.`package`)
        row(4).performClick()
        assertEquals(Uri.parse("market://search?q=pub:Samm Studio"), shadowOf(activity).nextStartedActivity.data)
        row(5).performClick()
        assertEquals("1.0", ShadowToast.getTextOfLatestToast())

        // Rows 1 to 4 need the network. Rows 0 and 5 only toast local text, so only 1..4 are
        // checked offline.
        goOffline()
        for (position in 1..4) {
            // Resetting the toast record makes each assertion read the toast from that click
            // alone, not one left over from an earlier row.
            ShadowToast.reset()
            row(position).performClick()
            assertEquals(app.getString(R.string.network_error), ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun analyticsEventsReachTheBridgeUnderTheClxOrigin() {
        val events = mutableListOf<Triple<String, String, Bundle>>()
        // The anonymous subclass records each call instead of sending it, so the test can compare
        // the origin, the name and the very same Bundle instance.
        val bridge = object : AnalyticsBridge() {
            override fun logEvent(origin: String, name: String, params: Bundle) {
                events.add(Triple(origin, name, params))
            }
        }
        val params = Bundle()
        SettingFunctions(bridge).logEvent("wallpaper_set", params)
        // SettingFunctions must forward the event under the fixed origin "clx", with the name and
        // params unchanged.
        assertEquals(listOf(Triple("clx", "wallpaper_set", params)), events)
    }

    @Test
    fun moreAppItemsAreEqualByNameIconAndPackage() {
        // Equality covers all three fields, so changing only the icon id or only the package
        // breaks it.
        val item = MoreAppItem("Notes", 7, "a.notes")
        assertEquals(MoreAppItem("Notes", 7, "a.notes"), item)
        assertEquals(MoreAppItem("Notes", 7, "a.notes").hashCode(), item.hashCode())
        assertNotEquals(MoreAppItem("Notes", 8, "a.notes"), item)
        assertNotEquals(MoreAppItem("Notes", 7, "b.notes"), item)
        // toString reports the name SammMoreAppsModel, not MoreAppItem, and the test pins that
        // exact text.
        assertEquals("SammMoreAppsModel(appName=Notes, appIcon=7, appPackageName=a.notes)", item.toString())
    }
}

/** Hosts a screen over the assets of the APK that a test names. */
class OtherAssetsActivity : FragmentActivity() {
    /**
     * Built lazily on the first getAssets call: a new AssetManager is made through reflection and
     * pointed at the test APK with addAssetPath.
     */
    private val otherAssets: AssetManager by lazy {
        AssetManager::class.java.getConstructor().newInstance().also {
            AssetManager::class.java.getMethod("addAssetPath", String::class.java).invoke(it, apk.path)
        }
    }

    /**
     * Asset reads through this activity's context go to the test APK instead of the app's own
     * assets.
     */
    override fun getAssets(): AssetManager = otherAssets

    companion object {
        /**
         * Reading it before a test assigns it throws, because it is lateinit.
         */
        lateinit var apk: File
    }
}
