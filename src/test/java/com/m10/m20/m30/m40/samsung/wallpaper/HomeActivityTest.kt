/*
 * Robolectric tests of the home activity: the three tabs, which fragment is visible after each
 * selection, and what recreation restores. It also tests the Play Core update check, driven
 * through FakeAppUpdateManager. That test swaps the activity's public updateManager for a fake
 * that counts started flows. It then moves the fake through the not-available, available and
 * in-progress states while pausing and resuming the activity.
 */
package com.m10.m20.m30.m40.samsung.wallpaper

import android.app.Activity
import android.os.Looper
import android.view.View
import app.moreapps.MoreAppsFragment
import app.moreapps.UpdateCallback
import app.settings.SettingsFragment
import app.wallpaper.WallpaperGridFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.m10.m20.m30.m40.samsung.wallpaper.moreapps.SammHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    @Test
    fun homeShowsThreeTabsAndEachTabShowsOnlyItsScreen() {
        val controller = Robolectric.buildActivity(SammHomeActivity::class.java).setup()
        var activity = controller.get()
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        assertEquals(listOf("Wallpapers", "More Apps", "Settings"), (0 until nav.menu.size()).map { nav.menu.getItem(it).title.toString() })
        val screens = listOf(WallpaperGridFragment::class.java, MoreAppsFragment::class.java, SettingsFragment::class.java)
        // A fragment counts as shown only when it is visible and its root view is VISIBLE, so
        // hidden fragments drop out.
        fun visible() = activity.supportFragmentManager.fragments
            .filter { it.isVisible && it.view?.visibility == View.VISIBLE }.map { it.javaClass }
        assertEquals(listOf(WallpaperGridFragment::class.java), visible())
        // Settings, more apps and wallpapers are selected in that order, paired with the screens
        // list reversed.
        for ((tab, screen) in listOf(R.id.nav_settings, R.id.nav_more_apps, R.id.nav_wallpapers).zip(screens.reversed())) {
            nav.selectedItemId = tab
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf(screen), visible())
        }

        // Recreated, it shows the same screen once, and the tabs still switch.
        nav.selectedItemId = R.id.nav_settings
        // recreate() rebuilds the activity from saved state; reassigning activity makes visible()
        // read the new fragment manager.
        activity = controller.recreate().get()
        // Exactly one SettingsFragment is visible, so recreation added no duplicate fragments.
        assertEquals(listOf(SettingsFragment::class.java), visible())
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_more_apps
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(MoreAppsFragment::class.java), visible())
    }

    @Test
    fun updateCheckStartsImmediateFlowWhenAvailableAndResumesItInProgress() {
        val controller = Robolectric.buildActivity(SammHomeActivity::class.java).setup()
        val activity = controller.get()
        var flowsStarted = 0
        val updates = object : FakeAppUpdateManager(activity) {
            override fun startUpdateFlowForResult(info: AppUpdateInfo, type: Int, activity: Activity, requestCode: Int): Boolean {
                // Every flow must be immediate (type 1) with request code 2000.
                assertEquals(1 to 2000, type to requestCode)
                flowsStarted++
                return super.startUpdateFlowForResult(info, type, activity, requestCode)
            }
        }
        // The fake is swapped in after setup, so the onCreate check used the real manager; later
        // resumes use the fake.
        activity.updateManager = updates
        fun check(type: Int) {
            updates.appUpdateInfo.addOnSuccessListener(UpdateCallback(activity, type))
            shadowOf(Looper.getMainLooper()).idle()
        }

        updates.setUpdateNotAvailable()
        check(1)
        // With nothing available, neither the type 1 check nor the resume check starts a flow.
        controller.pause().resume()
        assertEquals(0, flowsStarted)

        updates.setUpdateAvailable(2)
        // An update that is available but not started: the resume check alone still starts
        // nothing.
        controller.pause().resume()
        assertEquals(0, flowsStarted)
        // Only the type 1 check starts the immediate flow for an available update.
        check(1)
        assertEquals(1, flowsStarted)
        assertTrue(updates.isImmediateFlowVisible)

        updates.userAcceptsUpdate()
        updates.downloadStarts()
        // With the download in progress, the resume check starts the flow again, making 2.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, flowsStarted)
    }
}
