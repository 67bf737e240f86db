/*
 * Writes the image on the current pager page to a PNG under the app's Wallpaper folder and offers
 * it to other apps through a "Set as Wallpaper" chooser built on ACTION_ATTACH_DATA. It follows
 * the same decode, write and URI steps as the crop action but writes to wallpaper_uri.png, so the
 * two actions never overwrite each other's file. The intent grants read access to the content URI
 * and carries a MIME type derived from the file extension. Failures while writing or launching are
 * shown as a styled Snackbar on the activity's coordinator.
 */
package app.wallpaper.actions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.Gravity
import android.webkit.MimeTypeMap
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
 * Callable as a plain () -> Unit; it holds only the hosting activity and keeps no state between
 * calls.
 */
class SetWallpaperAction(val wallpaper: SammFullScreenWallpaper) : () -> Unit {
        override fun invoke() {
            // The page index comes from the pager's currentItem; a null resource id or a failed
            // decode leaves bmp null.
            val bmp =
                WallpaperRepository.getResourceId(
                    wallpaper,
                    (wallpaper.findViewCached(R.id.viewpager2) as ViewPager2).currentItem
                )?.let { BitmapFactory.decodeResource(wallpaper.resources, it) }
            val wallpaperDirectory = wallpaper.getStorageFile(
                wallpaper.getString(R.string.app_name) + File.separator + "Wallpaper"
            )
            wallpaperDirectory.mkdirs()
            // This name is separate from the crop action's wallpaper.png, although both files sit
            // in the same folder.
            val wallpaperFile = File(wallpaperDirectory, "wallpaper_uri.png")
            if (wallpaperFile.exists()) {
                wallpaperFile.delete()
            }
            try {
                wallpaperFile.createNewFile()
                // The stream is closed by use even on failure; if bmp is null, compress is skipped
                // and the file is left empty, yet the intent below is still sent.
                FileOutputStream(wallpaperFile).use { fileOutPutStream ->
                    bmp?.compress(
                        Bitmap.CompressFormat.PNG,
                        100,
                        fileOutPutStream
                    )
                    fileOutPutStream.flush()
                }
                // The authority must match the FileProvider declared as <package>.provider; a file
                // outside its configured paths makes getUriForFile throw IllegalArgumentException.
                val uri = FileProvider.getUriForFile(
                    wallpaper,
                    wallpaper.applicationContext.packageName + ".provider",
                    wallpaperFile
                )
                // Creating an intent to set wallpaper
                val intent = Intent(Intent.ACTION_ATTACH_DATA)
                // Assigning flags replaces any earlier value; the read grant is what lets the
                // receiving app open the content URI.
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                // For this path the extension lookup gives "png", and the MIME lookup turns that
                // into "image/png"; if either lookup returns null, the type is left null.
                intent.setDataAndType(
                    uri,
                    MimeTypeMap.getFileExtensionFromUrl(wallpaperFile.absolutePath)
                        ?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) }
                )
                // The same MIME type is also placed in a "mimeType" extra, computed again with the
                // identical two-step lookup.
                intent.putExtra(
                    "mimeType",
                    MimeTypeMap.getFileExtensionFromUrl(wallpaperFile.absolutePath)
                        ?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it) }
                )
                // Starting the activity
                wallpaper.startActivityForResult(
                    Intent.createChooser(intent, "Set as Wallpaper "),
                    1001
                )
            } catch (e:ActivityNotFoundException){
                // Raised if no activity can handle the chooser intent; the exception message
                // becomes the Snackbar text.
                Snackbar.make(
                    wallpaper.findViewCached(R.id.coordinator) as CoordinatorLayout,
                    e.message.toString(),
                    Snackbar.LENGTH_SHORT
                ).apply {
                    // The styling matches every other handler in these actions: a custom
                    // background, white centred text, and an error icon with 15 px padding.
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
            }catch (e:NullPointerException){
                // NullPointerException is caught on its own but displayed exactly like the other
                // cases.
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
            }catch (e:FileNotFoundException){
                // Comes from opening the output stream; listing it after NullPointerException is
                // fine because neither type extends the other.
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
            }catch (e:Exception){
                // Remaining exceptions, such as IllegalArgumentException from getUriForFile, are
                // shown here without being logged.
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
