/*
 * Decodes the drawable for the page currently shown in the full-screen pager, writes it as a PNG
 * into a fixed file under the app's storage folder, and hands a content URI for that file to
 * SammCropActivity. The SammFullScreenWallpaper activity supplies everything the action touches:
 * the pager, the resources, the storage path, and the coordinator used for messages. Exceptions
 * thrown while creating and writing the file, building the URI or starting the crop screen are
 * shown as a styled Snackbar instead of propagating.
 */
package app.wallpaper.actions

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.FileProvider
import androidx.viewpager2.widget.ViewPager2
import app.ads.WallpaperRepository
import com.google.android.material.snackbar.Snackbar
import com.m10.m20.m30.m40.samsung.wallpaper.R
import com.m10.m20.m30.m40.samsung.wallpaper.cropActivity.SammCropActivity
import com.m10.m20.m30.m40.samsung.wallpaper.wallpaperfullscreen.SammFullScreenWallpaper
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

/**
 * Implemented as a function type, so an instance can be called as action() or passed wherever a ()
 * -> Unit is expected.
 */
class CropWallpaperAction(val wallpaper: SammFullScreenWallpaper) : () -> Unit {
    override fun invoke() {
        // WallpaperRepository maps the pager's current page index to a resource id; a null id, or
        // a resource BitmapFactory cannot decode, leaves bmp null.
        val bmp =
            WallpaperRepository.getResourceId(
                wallpaper,
                (wallpaper.findViewCached(R.id.viewpager2) as ViewPager2).currentItem
            )?.let { BitmapFactory.decodeResource(wallpaper.resources, it) }
        // Resolves the folder <app name>/Wallpaper through the activity's getStorageFile; mkdirs
        // does nothing when the folder already exists.
        val wallpaperDirectory = wallpaper.getStorageFile(
            wallpaper.getString(R.string.app_name) + File.separator + "Wallpaper"
        )
        wallpaperDirectory.mkdirs()
        val wallpaperFile = File(wallpaperDirectory, "wallpaper.png")
        // The file name is fixed, so each crop request replaces the image from the previous
        // request rather than adding files.
        if (wallpaperFile.exists()) {
            wallpaperFile.delete()
        }
        try {
            wallpaperFile.createNewFile()
            // use closes the stream even if compress or flush throws; PNG is lossless, so the
            // quality value 100 has no effect; with a null bitmap nothing is written and the file
            // stays empty.
            FileOutputStream(wallpaperFile).use { fileOutPutStream ->
                bmp?.compress(
                    Bitmap.CompressFormat.PNG,
                    100,
                    fileOutPutStream
                )
                fileOutPutStream.flush()
            }
            // The authority must equal <package>.provider as declared for the FileProvider, and
            // its paths must cover this folder; otherwise getUriForFile throws
            // IllegalArgumentException, which reaches the generic catch.
            val uri = FileProvider.getUriForFile(
                wallpaper,
                wallpaper.applicationContext.packageName + ".provider",
                wallpaperFile
            )
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setClass(wallpaper, SammCropActivity::class.java)
            // The URI travels as a String under "KEY", so the crop activity has to read that same
            // key and parse it back into a Uri.
            intent.putExtra("KEY", uri.toString())
            // Request code 2024 lets the host's onActivityResult tell the crop result apart from
            // its other requests.
            wallpaper.startActivityForResult(intent, 2024)
        } catch (e: FileNotFoundException) {
            Snackbar.make(
                wallpaper.findViewCached(R.id.coordinator) as CoordinatorLayout,
                e.message.toString(),
                Snackbar.LENGTH_SHORT
            ).apply {
                // All three handlers style the bar the same way: a custom background, white
                // centred text, and the error icon left of the message with 15 px padding.
                view.setBackgroundColor(Color.parseColor("#5C0202"))
                view.findViewById<TextView>(R.id.snackbar_text).apply {
                    setTextColor(Color.WHITE)
                    setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.error_icon,
                        0,
                        0,
                        0
                    )
                    compoundDrawablePadding = 15
                    gravity = Gravity.CENTER
                }
                animationMode = Snackbar.ANIMATION_MODE_SLIDE
                show()
            }
        } catch (e: NullPointerException) {
            Snackbar.make(
                wallpaper.findViewCached(R.id.coordinator) as CoordinatorLayout,
                e.message.toString(),
                Snackbar.LENGTH_SHORT
            ).apply {
                view.setBackgroundColor(Color.parseColor("#5C0202"))
                view.findViewById<TextView>(R.id.snackbar_text).apply {
                    setTextColor(Color.WHITE)
                    setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.error_icon,
                        0,
                        0,
                        0
                    )
                    compoundDrawablePadding = 15
                    gravity = Gravity.CENTER
                }
                animationMode = Snackbar.ANIMATION_MODE_SLIDE
                show()
            }
        } catch (e: Exception) {
            // Everything not caught above, such as IllegalArgumentException from getUriForFile or
            // ActivityNotFoundException, ends up here and is logged before it is shown.
            Log.i("Alex", e.message.toString())
            Snackbar.make(
                wallpaper.findViewCached(R.id.coordinator) as CoordinatorLayout,
                e.message.toString(),
                Snackbar.LENGTH_SHORT
            ).apply {
                view.setBackgroundColor(Color.parseColor("#5C0202"))
                view.findViewById<TextView>(R.id.snackbar_text).apply {
                    setTextColor(Color.WHITE)
                    setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.error_icon,
                        0,
                        0,
                        0
                    )
                    compoundDrawablePadding = 15
                    gravity = Gravity.CENTER
                }
                animationMode = Snackbar.ANIMATION_MODE_SLIDE
                show()
            }
        }
    }
}
