/*
 * Copies the image on the current pager page into <app name>/Share/temporary.png and opens a share
 * chooser with that file attached as a content URI, along with text that names the app and ends in
 * a store listing address built from the package name. The decoding, writing and URI creation
 * match the other wallpaper actions; only the folder and file name differ. Failures while writing
 * or launching are reported in a styled Snackbar on the activity's coordinator.
 */
package app.wallpaper.actions

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.FileProvider
import androidx.viewpager2.widget.ViewPager2
import app.ads.WallpaperRepository
import com.google.android.material.snackbar.Snackbar
import com.m10.m20.m30.m40.samsung.wallpaper.R
import com.m10.m20.m30.m40.samsung.wallpaper.wallpaperfullscreen.SammFullScreenWallpaper
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

/**
 * Callable as a plain () -> Unit; each call rebuilds the bitmap and the file from scratch.
 */
class ShareWallpaperAction(val wallpaper: SammFullScreenWallpaper) : () -> Unit {

    override fun invoke() {
        // The page index comes from the pager's currentItem; a null resource id or a failed decode
        // leaves bmp null.
        val bmp =
            WallpaperRepository.getResourceId(
                wallpaper,
                (wallpaper.findViewCached(R.id.viewpager2) as ViewPager2).currentItem
            )?.let { BitmapFactory.decodeResource(wallpaper.resources, it) }

        // Sharing uses a Share folder of its own, separate from the Wallpaper folder the other
        // actions write to.
        val wallpaperDirectory = wallpaper.getStorageFile(
            wallpaper.getString(R.string.app_name) + File.separator + "Share"
        )
        wallpaperDirectory.mkdirs()

        // The fixed name means each share overwrites the previous temporary image, so only one
        // copy is ever kept.
        val wallpaperFile = File(wallpaperDirectory, "temporary.png")
        if (wallpaperFile.exists()) {
            wallpaperFile.delete()
        }

        try {
            wallpaperFile.createNewFile();

            // use closes the stream even if compress throws; with a null bitmap, compress is
            // skipped and an empty file is still shared.
            FileOutputStream(wallpaperFile).use { fileOutPutStream ->
                bmp?.compress(
                    Bitmap.CompressFormat.PNG,
                    100,
                    fileOutPutStream
                );
                fileOutPutStream.flush();
            }
            // The authority must match the FileProvider declared as <package>.provider; otherwise
            // getUriForFile throws, and the generic catch shows the message.
            val uri = FileProvider.getUriForFile(
                wallpaper,
                wallpaper.applicationContext.packageName + ".provider",
                wallpaperFile
            );
            val intent = Intent(Intent.ACTION_SEND)
            // The URI grants cover the attachment in EXTRA_STREAM so the chosen app can open it;
            // NEW_TASK lets the target start in its own task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            // The app name comes from resources and the address ends with the running package
            // name; the newline and the run of spaces before it are sent literally.
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "Hey Please Check ${wallpaper.getString(R.string.app_name)} Application \n                                                                  https://play.google.com/store/apps/details?id=${wallpaper.packageName}"
            )
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            // The wildcard image type lets any image-capable target appear in the chooser, not
            // just apps that accept PNG.
            intent.type = "image/*"
            // Request code 2000 identifies the share result when it comes back to the host's
            // onActivityResult.
            wallpaper.startActivityForResult(
                Intent.createChooser(intent, "Share Wallpaper"),
                2000
            )
        } catch (e: FileNotFoundException) {
            // Raised when the output file cannot be opened for writing; the message is shown with
            // the same error styling used across these actions.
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
            // Catches whatever the two handlers above miss, for example ActivityNotFoundException
            // or IllegalArgumentException, and displays the message without logging it.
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
