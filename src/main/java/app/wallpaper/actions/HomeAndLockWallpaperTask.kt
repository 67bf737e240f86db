/*
 * Sets one decoded wallpaper bitmap as both the lock-screen and the home-screen wallpaper, then
 * reports the result in a restyled snackbar on the activity's coordinator layout. The task is a
 * function object, so the caller runs it by invoking it, and all the state it touches lives on the
 * SammFullScreenWallpaper activity passed in. It raises the activity's homeWallpaperSet flag,
 * writes the lock target and then the system target, and shows a check-icon message on success. A
 * null-pointer or I/O failure in either write stops the sequence and shows an error-icon message
 * instead.
 */
package app.wallpaper.actions

import android.app.WallpaperManager
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.m10.m20.m30.m40.samsung.wallpaper.R
import com.m10.m20.m30.m40.samsung.wallpaper.wallpaperfullscreen.SammFullScreenWallpaper
import java.io.FileNotFoundException
import java.io.IOException

class HomeAndLockWallpaperTask(private val wallpaper: SammFullScreenWallpaper) : () -> Unit {

    override fun invoke() {
        // The flag is raised before the version check and before any write, so it stays true even
        // when the writes are skipped or throw.
        wallpaper.homeWallpaperSet = true
        val wallpaperManager = WallpaperManager.getInstance(wallpaper)
        try {
            val sdkVersion = Build.VERSION.SDK_INT
            // setBitmap with a crop hint and a target flag exists only from API 24 (N). On older
            // releases this try body does nothing, so neither wallpaper changes and no snackbar is
            // shown.
            if (sdkVersion >= Build.VERSION_CODES.N) {
                // A null crop hint uses the whole bitmap, true allows the wallpaper to be backed
                // up, and FLAG_LOCK targets only the lock screen. The bitmap is requested from the
                // activity once for each target.
                wallpaperManager.setBitmap(
                    wallpaper.decodeWallpaperBitmap(wallpaperManager),
                    null,
                    true,
                    WallpaperManager.FLAG_LOCK
                )

                // This runs only if the lock write returned. If that write threw, control jumps to
                // a handler and the home screen keeps its old wallpaper.
                wallpaperManager.setBitmap(
                    wallpaper.decodeWallpaperBitmap(wallpaperManager),
                    null,
                    true,
                    WallpaperManager.FLAG_SYSTEM
                )

                val snackbar = Snackbar.make(
                    wallpaper.findViewCached(R.id.coordinator) as CoordinatorLayout,
                    wallpaper.getString(R.string.set_success_home_and_lock_screen),
                    Snackbar.LENGTH_SHORT
                )
                val snackView = snackbar.view
                // The snackbar's own view is restyled: a success background color, white centred
                // text, and a check icon to the left of the text.
                snackView.setBackgroundColor(Color.parseColor("#035106"))
                val textView =
                    snackView.findViewById<View>(R.id.snackbar_text)
                        as TextView
                textView.setTextColor(Color.WHITE)
                // The four arguments are the left, top, right and bottom drawables, and 0 leaves
                // that side empty.
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_check,
                    0,
                    0,
                    0
                )
                textView.compoundDrawablePadding = 15
                textView.gravity = Gravity.CENTER
                snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
                snackbar.show()
            }
        } catch (e: NullPointerException) {
            // A null-pointer failure shows the exception's own message when it has one, and the
            // generic failure string otherwise. The styling mirrors the success path but uses the
            // error background and the error icon.
            val snackbar = Snackbar.make(
                wallpaper.findViewCached(R.id.coordinator) as CoordinatorLayout,
                e.message ?: wallpaper.getString(R.string.set_failed_home_and_lock_screen),
                Snackbar.LENGTH_SHORT
            )
            val snackView = snackbar.view
            snackView.setBackgroundColor(Color.parseColor("#5C0202"))
            val textView =
                snackView.findViewById<View>(R.id.snackbar_text)
                    as TextView
            textView.setTextColor(Color.WHITE)
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.error_icon, 0, 0, 0)
            textView.compoundDrawablePadding = 15
            textView.gravity = Gravity.CENTER
            snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
            snackbar.show()
        } catch (e: FileNotFoundException) {
            // FileNotFoundException is a subclass of IOException, so this handler must stay above
            // the IOException one to be reached at all.
            val snackbar = Snackbar.make(
                wallpaper.findViewCached(R.id.coordinator) as CoordinatorLayout,
                e.message ?: wallpaper.getString(R.string.set_failed_home_and_lock_screen),
                Snackbar.LENGTH_SHORT
            )
            val snackView = snackbar.view
            snackView.setBackgroundColor(Color.parseColor("#5C0202"))
            val textView =
                snackView.findViewById<View>(R.id.snackbar_text)
                    as TextView
            textView.setTextColor(Color.WHITE)
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.error_icon, 0, 0, 0)
            textView.compoundDrawablePadding = 15
            textView.gravity = Gravity.CENTER
            snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
            snackbar.show()
        } catch (e: IOException) {
            // Any other I/O failure always shows the generic failure string and never the
            // exception message.
            val snackbar = Snackbar.make(
                wallpaper.findViewCached(R.id.coordinator) as CoordinatorLayout,
                wallpaper.getString(R.string.set_failed_home_and_lock_screen),
                Snackbar.LENGTH_SHORT
            )
            val snackView = snackbar.view
            snackView.setBackgroundColor(Color.parseColor("#5C0202"))
            val textView =
                snackView.findViewById<View>(R.id.snackbar_text)
                    as TextView
            textView.setTextColor(Color.WHITE)
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.error_icon, 0, 0, 0)
            textView.compoundDrawablePadding = 15
            textView.gravity = Gravity.CENTER
            snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
            snackbar.show()
        }
    }
}
