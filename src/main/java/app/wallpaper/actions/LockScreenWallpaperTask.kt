/*
 * Sets the decoded wallpaper bitmap as the lock-screen wallpaper only and reports the outcome in a
 * restyled snackbar on the activity's coordinator layout. The task is invoked as a function, and
 * everything it uses comes from the SammFullScreenWallpaper activity given to its constructor. It
 * follows the same sequence as the home-screen task: raise the flag, check the API level, write
 * the lock target, then show the success snackbar. Below API 24 it shows a refusal message, and
 * null-pointer or I/O failures each produce an error snackbar.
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

class LockScreenWallpaperTask(private val wallpaper: SammFullScreenWallpaper) : () -> Unit {

    override fun invoke() {
        // This lock-only task raises the same homeWallpaperSet flag as the home-screen tasks, and
        // it does so before the version check and the write.
        wallpaper.homeWallpaperSet = true
        val wallpaperManager = WallpaperManager.getInstance(wallpaper)
        try {
            val sdkVersion = Build.VERSION.SDK_INT
            // Writing to a single target through setBitmap is possible only from API 24 (N). The
            // else branch covers older releases.
            if (sdkVersion >= Build.VERSION_CODES.N) {
                // FLAG_LOCK sends the bitmap to the lock screen alone. The null crop hint keeps
                // the full image, and true allows the wallpaper to be backed up.
                wallpaperManager.setBitmap(
                    wallpaper.decodeWallpaperBitmap(wallpaperManager),
                    null,
                    true,
                    WallpaperManager.FLAG_LOCK
                )

                val snackbar = Snackbar.make(
                    wallpaper.findViewCached(R.id.coordinator) as CoordinatorLayout,
                    wallpaper.getString(R.string.set_success_lock_screen),
                    Snackbar.LENGTH_SHORT
                )
                val snackView = snackbar.view
                // The success snackbar uses the success background color, white centred text, and
                // a check icon on the left of the text with 15 pixels of padding.
                snackView.setBackgroundColor(Color.parseColor("#035106"))
                val textView =
                    snackView.findViewById<View>(R.id.snackbar_text)
                        as TextView
                textView.setTextColor(Color.WHITE)
                // The arguments are the drawables for the left, top, right and bottom, and a 0 id
                // leaves that edge empty.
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
            } else {
                // On devices below API 24 nothing is written, and a literal message styled like
                // the error snackbars is shown instead.
                val snackbar = Snackbar.make(
                    wallpaper.findViewCached(R.id.coordinator) as CoordinatorLayout,
                    "Sorry your device does not allow lock screen wallpaper setting",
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
        } catch (e: NullPointerException) {
            // A null-pointer failure displays the exception message if there is one, and otherwise
            // the lock-screen failure string.
            val snackbar = Snackbar.make(
                wallpaper.findViewCached(R.id.coordinator) as CoordinatorLayout,
                e.message ?: wallpaper.getString(R.string.set_failed_lock_screen),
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
            // FileNotFoundException is caught before IOException because it is a subclass.
            // Reordering the handlers would send file-not-found failures to the generic handler.
            val snackbar = Snackbar.make(
                wallpaper.findViewCached(R.id.coordinator) as CoordinatorLayout,
                e.message ?: wallpaper.getString(R.string.set_failed_lock_screen),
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
            // General I/O failures always show the fixed lock-screen failure string, whatever the
            // exception's message says.
            val snackbar = Snackbar.make(
                wallpaper.findViewCached(R.id.coordinator) as CoordinatorLayout,
                wallpaper.getString(R.string.set_failed_lock_screen),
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
