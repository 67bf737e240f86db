/*
 * Drives the set-wallpaper bottom sheet of the full-screen wallpaper activity under Robolectric.
 * open builds the activity for wallpaper position 1, openSheet clicks the wallpaper button and
 * takes the latest dialog, and choose clicks one card and checks that the sheet closed. Results
 * arrive through background work posted back to the main looper, so tests wait with awaitSnackbar
 * or awaitStartedForResult instead of asserting at once. Shadows replace WallpaperManager's size
 * hints and, in one test, its setBitmap. FileProvider's root cache is cleared before each test.
 */
package com.m10.m20.m30.m40.samsung.wallpaper

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.m10.m20.m30.m40.samsung.wallpaper.cropActivity.SammCropActivity
import com.m10.m20.m30.m40.samsung.wallpaper.wallpaperfullscreen.SammFullScreenWallpaper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWallpaperManager

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WallpaperHintsShadow::class])
class SetWallpaperSheetTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Looked up on each access rather than stored once.
     */
    private val wallpapers get() = shadowOf(WallpaperManager.getInstance(app))

    /**
     * Without this, FileProvider's static root cache would keep paths under an earlier test's
     * temporary folders.
     */
    @Before
    fun freshFileProvider() = clearFileProviderRoots()

    /**
     * The wallpaperPosition extra selects the wallpaper shown; every test uses 1.
     */
    private fun open(): SammFullScreenWallpaper = Robolectric.buildActivity(
        SammFullScreenWallpaper::class.java,
        Intent(app, SammFullScreenWallpaper::class.java).putExtra("wallpaperPosition", 1)
    ).setup().get()

    private fun openSheet(activity: Activity): BottomSheetDialog {
        activity.findViewById<LinearLayout>(R.id.btn_wallpaper).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet must be the newest dialog; the cast fails if the click showed something else.
        return ShadowDialog.getLatestDialog() as BottomSheetDialog
    }

    private fun choose(activity: Activity, card: Int) {
        val sheet = openSheet(activity)
        sheet.findViewById<CardView>(card)!!.performClick()
        // Every option must dismiss the sheet when tapped.
        assertFalse(sheet.isShowing)
    }

    @Test
    fun sheetOffersSixLabelledOptions() {
        val sheet = openSheet(open())
        assertTrue(sheet.isShowing)
        val labels = listOf(R.id.set_home, R.id.set_lock, R.id.set_home_and_lock, R.id.set_by_system, R.id.crop_and_set, R.id.rate_us)
            .map { (sheet.findViewById<CardView>(it)!!.getChildAt(0) as TextView).text.toString() }
        // Checks for six non-blank, mutually distinct labels rather than exact texts, reading each
        // card's first child as its TextView.
        assertEquals(6, labels.filter { it.isNotBlank() }.distinct().size)
    }

    @Test
    fun unsupportedOrDisallowedWallpapersGetTheRedSnackbarAndNoSheet() {
        val activity = open()
        // Unsupported is checked first. Once it is true again, a disallowed setting must give its
        // own, different message.
        wallpapers.setIsWallpaperSupported(false)
        activity.findViewById<LinearLayout>(R.id.btn_wallpaper).performClick()
        awaitSnackbar(activity, "Sorry Your Device Set Wallpaper not Supported !")
        wallpapers.setIsWallpaperSupported(true)
        wallpapers.setIsSetWallpaperAllowed(false)
        activity.findViewById<LinearLayout>(R.id.btn_wallpaper).performClick()
        awaitSnackbar(activity, "Sorry Your Device Set Wallpaper not Allowed !")
        // Neither refusal opens the sheet, so no dialog was ever shown.
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun homeLockAndBothSetTheScaledWallpaperOnTheirScreens() {
        val manager = WallpaperManager.getInstance(app)
        for ((card, message, flags) in listOf(
            Triple(R.id.set_home, R.string.set_success_home_screen, listOf(WallpaperManager.FLAG_SYSTEM)),
            Triple(R.id.set_lock, R.string.set_success_lock_screen, listOf(WallpaperManager.FLAG_LOCK)),
            Triple(R.id.set_home_and_lock, R.string.set_success_home_and_lock_screen, listOf(WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK)),
        )) {
            // Resetting clears the bitmaps from the previous round, so each option is judged on
            // its own.
            ShadowWallpaperManager.reset()
            val activity = open()
            choose(activity, card)
            awaitSnackbar(activity, app.getString(message))
            for (flag in listOf(WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK)) {
                val bitmap = wallpapers.getBitmap(flag)
                // A bitmap exists exactly for the flags the option targets. For example, set_lock
                // leaves FLAG_SYSTEM null.
                assertEquals(flag in flags, bitmap != null)
                // The bitmap is scaled to the desired minimum size, which WallpaperHintsShadow
                // returns from the suggested dimensions instead of 0.
                if (bitmap != null) assertEquals(manager.desiredMinimumWidth to manager.desiredMinimumHeight, bitmap.width to bitmap.height)
            }
        }
        // The task below API 24 sets home alone; called on a later API it still leaves the lock screen be.
        ShadowWallpaperManager.reset()
        open().setHomeWallpaper()
        assertEquals(null, wallpapers.getBitmap(WallpaperManager.FLAG_LOCK))
    }

    /**
     * MessagelessFailureShadow makes setBitmap throw with no message, so the activity must show
     * each screen's own failure string.
     */
    @Test
    @Config(shadows = [MessagelessFailureShadow::class])
    fun aFailureWithoutMessageShowsTheScreensFailedSnackbar() {
        for ((card, message) in listOf(R.id.set_home to R.string.set_failed__home_screen,
            R.id.set_lock to R.string.set_failed_lock_screen, R.id.set_home_and_lock to R.string.set_failed_home_and_lock_screen)) {
            val activity = open()
            choose(activity, card)
            awaitSnackbar(activity, app.getString(message))
        }
    }

    @Test
    fun systemChooserGetsTheWallpaperAndItsResultShowsSuccessOrFailure() {
        val activity = open()
        choose(activity, R.id.set_by_system)
        val started = awaitStartedForResult(activity)
        // 1001 is the request code under which the chooser's result returns to the activity.
        assertEquals(1001, started.requestCode)
        // The started intent is a chooser, and the attach intent it offers is carried as
        // EXTRA_INTENT.
        val attach = started.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.action)
        // The URI comes from the app's FileProvider, whose authority is the package name plus
        // ".provider".
        assertEquals("${activity.packageName}.provider", attach.data!!.authority)
        assertTrue(attach.data!!.path!!.endsWith("/wallpaper_uri.png"))
        // The flags must be exactly the read grant, with nothing else set.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, attach.flags)

        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent())
        awaitSnackbar(activity, "Wallpaper Set Success")
        // A cancelled result shows no failure snackbar. The looper is idled first so that any
        // posted snackbar would already appear.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, Intent())
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("Wallpaper Set Failed" in snackbarTexts(activity))
        // A result code other than OK or cancelled, here RESULT_FIRST_USER, counts as failure.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_FIRST_USER, Intent())
        awaitSnackbar(activity, "Wallpaper Set Failed")
    }

    @Test
    fun cropAndSetOpensTheCropScreenAndEachReturnedTagShowsItsSnackbar() {
        val activity = open()
        choose(activity, R.id.crop_and_set)
        val started = awaitStartedForResult(activity)
        // The crop screen is started for a result under request code 2024, and it receives the
        // saved file's path in the KEY extra.
        assertEquals(2024, started.requestCode)
        assertEquals(SammCropActivity::class.java.name, started.intent.component!!.className)
        assertTrue(started.intent.getStringExtra("KEY")!!.endsWith("/wallpaper.png"))

        for ((tag, message) in listOf("home" to R.string.set_success_home_screen, "lock" to R.string.set_success_lock_screen,
            "home_and_lock" to R.string.set_success_home_and_lock_screen)) {
            // The crop screen reports which screen it set through the "tag" extra, and each tag
            // maps to that screen's success text.
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().putExtra("tag", tag))
            awaitSnackbar(activity, app.getString(message))
        }
    }

    @Test
    fun rateOpensTheStorePageTheWebPageWithoutStoreOrTellsOfNoNetwork() {
        val activity = open()
        choose(activity, R.id.rate_us)
        // With Robolectric's default package manager, the store link starts directly.
        assertEquals(Uri.parse("market://details?id=${activity.packageName}"), shadowOf(activity).nextStartedActivity.data)

        // Without an app for market: links the web page opens.
        shadowOf(app).checkActivities(true)
        // The URL must equal the one the activity builds, because the browser's resolve info is
        // registered for this exact intent.
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}"))
        shadowOf(app.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })
        // With checkActivities on, starting an intent that no activity resolves fails. The market
        // link therefore fails and the fallback path runs, and only the web intent resolves.
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName("browser", "Browser"))
        choose(activity, R.id.rate_us)
        assertEquals(web.data, shadowOf(activity).nextStartedActivity.data)

        // Offline, the rate option toasts the network error instead of starting anything.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        choose(activity, R.id.rate_us)
        assertEquals(app.getString(R.string.network_error), ShadowToast.getTextOfLatestToast())
    }
}
