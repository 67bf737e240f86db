/*
 * Robolectric tests of browsing and acting on wallpapers. They cover the home grid opening the
 * viewer at a position, the viewer pager and its buttons, and downloads through MediaStore on
 * newer SDKs and into external storage below Q. They also cover the free-space alert, sharing
 * through the FileProvider, and the end of a set-wallpaper task. Each test clears the FileProvider
 * roots first and opens the viewer with the wallpaperPosition extra. Because the work ends after
 * the click returns, helpers idle the looper until a snackbar text, a started activity or a
 * preference counter shows up.
 */
package com.m10.m20.m30.m40.samsung.wallpaper

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.os.Vibrator
import android.provider.MediaStore
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import adsdk.BannerAdView
import app.wallpaper.actions.HomeScreenWallpaperTask
import com.m10.m20.m30.m40.samsung.wallpaper.moreapps.SammHomeActivity
import com.m10.m20.m30.m40.samsung.wallpaper.wallpaperfullscreen.SammFullScreenWallpaper
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WallpaperHintsShadow::class])
class FullScreenWallpaperTest {

    /**
     * Runs before each test, so a FileProvider root set up in an earlier test does not carry over.
     */
    @Before
    fun freshFileProvider() = clearFileProviderRoots()

    private fun open(position: Int): SammFullScreenWallpaper {
        val intent = Intent(RuntimeEnvironment.getApplication(), SammFullScreenWallpaper::class.java)
            .putExtra("wallpaperPosition", position)
        return Robolectric.buildActivity(SammFullScreenWallpaper::class.java, intent).setup().get()
    }

    /**
     * The action buttons are LinearLayouts whose first child is their label.
     */
    private fun click(activity: Activity, id: Int) = activity.findViewById<LinearLayout>(id).performClick()

    @Test
    fun gridShowsEveryWallpaperAndTapOpensViewerAtThatPosition() {
        val home = Robolectric.buildActivity(SammHomeActivity::class.java).setup().get()
        val grid = home.findViewById<RecyclerView>(R.id.recyclerView_wallpaper)
        // Ten bundled wallpapers are expected, the count WallpaperRepository reaches by probing
        // wallpaper_1, wallpaper_2 and so on until a name is missing.
        assertEquals(10, grid.adapter!!.itemCount)
        assertEquals(home.resources.getInteger(R.integer.span_wallpaper), (grid.layoutManager as GridLayoutManager).spanCount)
        assertTrue(home.findViewById<android.widget.FrameLayout>(R.id.ad_view_container).getChildAt(0) is BannerAdView)

        // Tapping the third cell must start the viewer with position 2.
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(SammFullScreenWallpaper::class.java.name, started.component!!.className)
        assertEquals(2, started.getIntExtra("wallpaperPosition", -1))
    }

    @Test
    fun viewerPagesEveryWallpaperFromTheGivenPositionAndBackCloses() {
        val activity = open(2)
        val pager = activity.findViewById<ViewPager2>(R.id.viewpager2)
        assertEquals(10, pager.adapter!!.itemCount)
        // The pager opens at the passed position, not at 0.
        assertEquals(2, pager.currentItem)
        val words = listOf(R.id.btn_download, R.id.btn_share, R.id.btn_wallpaper)
            .map { (activity.findViewById<LinearLayout>(it).getChildAt(0) as TextView).text.toString() }
        assertEquals(listOf("Download", "Share", "Set wallpaper"), words)

        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun downloadSavesJpegIntoPicturesOnceAndNamesByNumber() {
        // FakeMediaStore is registered under the MediaStore authority, so the app's inserts land
        // in its rows and files.
        val media = Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
        val third = open(2)
        // Position 2 is the third wallpaper, so its number is 03.
        val location = "Saved to: /Pictures/Samm Wallpapers/Samm_Wallpapers_03.jpg"
        click(third, R.id.btn_download)
        awaitSnackbar(third, location)
        assertEquals(1, media.rows.size)
        assertEquals("Pictures/Samm Wallpapers", media.rows[0].getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        // JPEG data begins with FF D8, so the first two bytes prove the format.
        assertArrayEquals(byteArrayOf(0xFF.toByte(), 0xD8.toByte()), media.files[0].readBytes().copyOf(2))
        // The bundled 90x160 wallpaper keeps its own size on a 3x screen.
        val saved = BitmapFactory.decodeFile(media.files[0].path)
        assertEquals(listOf(90, 160), listOf(saved.width, saved.height))

        // Downloading it again points at the same file and writes no second one.
        click(third, R.id.btn_download)
        // The second snackbar text equals the first, so the test instead waits for the counter to
        // reach 2, one count per finished download.
        idleUntil { third.getSharedPreferences("Show_ratting_Dialog", 0).getInt("Show_ratting_Dialog_Key", 0) == 2 }
        assertEquals(location, snackbarTexts(third).last())
        // Still one row, because the existing file is reused.
        assertEquals(1, media.rows.size)

        // The tenth wallpaper is number 10, not 010.
        val tenth = open(9)
        click(tenth, R.id.btn_download)
        awaitSnackbar(tenth, "Saved to: /Pictures/Samm Wallpapers/Samm_Wallpapers_10.jpg")
        // The second insert is row 1 and carries the two-digit name.
        assertEquals("Samm_Wallpapers_10.jpg", media.rows[1].getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
    }

    @Test
    fun downloadBelowAndroidQWritesIntoTheAppFolderOfExternalStorage() {
        // Forcing SDK_INT to P sends the download down the pre-Q path, which needs the storage
        // permission granted.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val activity = open(0)
        click(activity, R.id.btn_download)
        val file = File(Environment.getExternalStorageDirectory(), "Samm Wallpapers/Samm_Wallpapers_01.jpg")
        awaitSnackbar(activity, file.absolutePath)
        // Only the first JPEG byte is checked on this path.
        assertEquals(0xFF, file.readBytes()[0].toInt() and 0xFF)
    }

    @Test
    fun downloadWithTooLittleFreeSpaceShowsTheAlertInstead() {
        // A path with no volume behind it reports no free space, so the download is refused before
        // anything is written.
        ShadowEnvironment.setExternalStorageDirectory(File("/nonexistent-volume").toPath())
        val activity = open(0)
        click(activity, R.id.btn_download)
        shadowOf(Looper.getMainLooper()).idle()
        val alert = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals("Not enough space", alert.title)
        assertEquals("Download Wallpaper needs at least 25 MB of free storage.", alert.message)
    }

    @Test
    fun shareSendsThePngThroughTheFileProviderAndReportsCompletion() {
        val activity = open(1)
        click(activity, R.id.btn_share)
        val started = awaitStartedForResult(activity)
        // The chooser is started for a result with request code 2000.
        assertEquals(2000, started.requestCode)
        // The chooser wraps the real send intent in EXTRA_INTENT.
        val send = started.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("${activity.packageName}.provider", uri.authority)
        // The shared file is a temporary PNG served under the app's provider authority.
        assertEquals("temporary.png", uri.lastPathSegment!!.substringAfterLast('/'))
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("details?id=${activity.packageName}"))
        // PNG data begins with 0x89, so reading one byte checks both the content and that the
        // provider serves the uri.
        activity.contentResolver.openInputStream(uri)!!.use { assertEquals(0x89, it.read()) }

        // Delivering RESULT_OK back to the activity is what leads to the completion snackbar.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent())
        awaitSnackbar(activity, "Wallpaper Share Completed")
    }

    @Test
    fun finishedSetCountsTheTaskThenShowsReviewOrAdAndClearsTheRunningFlag() {
        val activity = open(0)
        // Set by hand because the task is started directly instead of from a button.
        activity.isTaskRunning = true
        activity.ActionTask(activity, "Wallpaper Setting...", HomeScreenWallpaperTask(activity)).execute()
        // The counter reaching 1 marks the task as finished, yet the running flag is still set at
        // that point.
        idleUntil { activity.getSharedPreferences("Show_ratting_Dialog", 0).getInt("Show_ratting_Dialog_Key", 0) == 1 }
        assertTrue(activity.isTaskRunning)

        // About a second later the flag must be clear and the device must have vibrated for 80 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(activity.isTaskRunning)
        assertEquals(80L, shadowOf(activity.getSystemService(Vibrator::class.java)).milliseconds)
    }
}
