/*
 * Robolectric tests of the crop screen, each opened with a PNG written to app storage and passed
 * as a uri string under the extra KEY. They drive the Set button's dialog to check which wallpaper
 * screens receive a bitmap and what result the activity returns. They also cover both close paths
 * and the toast shown when no image is passed. WallpaperHintsShadow is installed for the whole
 * class. Helpers wait until the cropper holds an image before any click.
 */
package com.m10.m20.m30.m40.samsung.wallpaper

import android.app.Activity
import android.app.WallpaperManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import adsdk.BannerAdView
import com.canhub.cropper.CropImageView
import com.m10.m20.m30.m40.samsung.wallpaper.cropActivity.SammCropActivity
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
import org.robolectric.util.ReflectionHelpers
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WallpaperHintsShadow::class])
class CropScreenTest {
    private val app = RuntimeEnvironment.getApplication()

    // Robolectric has no EGL, so the cropper's texture-size probe never answers; seed its result.
    @Before
    fun seedTextureSize() =
        ReflectionHelpers.setStaticField(Class.forName("com.canhub.cropper.BitmapUtils"), "mMaxTextureSize", 2048)

    private fun open(image: Uri?): SammCropActivity {
        val intent = Intent(app, SammCropActivity::class.java)
        // A null uri leaves the extra out, which is the no-image case of the last test.
        if (image != null) intent.putExtra("KEY", image.toString())
        return Robolectric.buildActivity(SammCropActivity::class.java, intent).setup().get()
    }

    private fun openWithImage(): SammCropActivity {
        val png = File(app.filesDir, "wallpaper.png")
        // A blank 60x90 RGB PNG is enough for the cropper to decode and crop.
        ImageIO.write(BufferedImage(60, 90, BufferedImage.TYPE_INT_RGB), "png", png)
        val activity = open(Uri.fromFile(png))
        // Loading finishes after open returns, so the test polls until a cropped image exists
        // before pressing Set.
        idleUntil { activity.findViewById<CropImageView>(R.id.cropImageView).getCroppedImage() != null }
        return activity
    }

    @Test
    fun setCropsThenEachChoiceAppliesItsScreensAndReturnsItsTag() {
        val manager = WallpaperManager.getInstance(app)
        // Each case pairs a dialog card, the tag the activity must return, and the wallpaper flags
        // that must end up with a bitmap.
        for ((card, tag, flags) in listOf(
            Triple(R.id.set_home, "home", listOf(WallpaperManager.FLAG_SYSTEM)),
            Triple(R.id.set_lock, "lock", listOf(WallpaperManager.FLAG_LOCK)),
            Triple(R.id.set_home_and_lock, "home_and_lock", listOf(WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK)),
        )) {
            // Clears the previous case's bitmaps, so only this choice's writes are seen.
            ShadowWallpaperManager.reset()
            val activity = openWithImage()
            assertTrue(activity.findViewById<FrameLayout>(R.id.ad_view_container).getChildAt(0) is BannerAdView)
            activity.findViewById<ImageView>(R.id.set).performClick()
            // Drains pending main-thread work so the dialog exists before ShadowDialog is read.
            shadowOf(Looper.getMainLooper()).idle()
            ShadowDialog.getLatestDialog().findViewById<CardView>(card).performClick()

            assertTrue(activity.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            assertEquals(tag, shadowOf(activity).resultIntent.getStringExtra("tag"))
            val wallpapers = shadowOf(manager)
            // Setting the wallpaper completes after the click, so the test waits until every
            // expected flag has a bitmap.
            idleUntil { flags.all { wallpapers.getBitmap(it) != null } }
            val bitmap = wallpapers.getBitmap(flags[0])!!
            // The applied bitmap matches the display size in pixels, not the 60x90 source.
            assertEquals(app.resources.displayMetrics.widthPixels to app.resources.displayMetrics.heightPixels, bitmap.width to bitmap.height)
            // Both flags are checked every time, so a lock-only choice must leave the home screen
            // empty, and the reverse.
            for (flag in listOf(WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK)) {
                assertEquals(flag in flags, wallpapers.getBitmap(flag) != null)
            }
        }
    }

    @Test
    fun dialogCloseDismissesItAndScreenCloseFinishes() {
        val activity = openWithImage()
        activity.findViewById<ImageView>(R.id.set).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.close).performClick()
        // The dialog's own close only dismisses it; the activity keeps running until the screen's
        // close button is pressed.
        assertFalse(dialog.isShowing)
        assertFalse(activity.isFinishing)

        activity.findViewById<ImageView>(R.id.close).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun setWithoutAnImageShowsAToastInsteadOfTheDialog() {
        val activity = open(null)
        activity.findViewById<ImageView>(R.id.set).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // With no image no dialog is created at all, and a non-empty toast appears instead.
        assertEquals(null, ShadowDialog.getLatestDialog())
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())
    }
}
