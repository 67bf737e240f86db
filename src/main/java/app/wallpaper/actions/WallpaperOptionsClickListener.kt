/*
 * Routes a click on a full-screen wallpaper option to downloading, sharing or setting the
 * wallpaper, chosen by the integer action fixed at construction. Action 0 hands off to the
 * activity's storage check and download. Action 1 checks free external storage before starting a
 * share task. Any other value goes through a chain of API-level and WallpaperManager capability
 * checks. Depending on the device, setting ends in a background action task, a bottom sheet of set
 * options, or an error snackbar styled like the ones the wallpaper tasks show.
 */
package app.wallpaper.actions

import android.app.WallpaperManager
import android.graphics.Color
import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.m10.m20.m30.m40.samsung.wallpaper.R
import com.m10.m20.m30.m40.samsung.wallpaper.wallpaperfullscreen.SammFullScreenWallpaper
import wallpaper.crop.ui.ConfirmCropClickListener

class WallpaperOptionsClickListener(
    private val activity: SammFullScreenWallpaper,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The branch depends only on action. Any value other than 0 or 1, negative values
        // included, takes the set-wallpaper path.
        when (action) {
            0 -> {
                activity.checkStorageAndDownload()
            }

            1 -> {
                // The free space is logged in bytes before it is compared with the threshold.
                Log.i("Space", "Space : " + Environment.getExternalStorageDirectory().freeSpace)
                // The threshold is 25,000,000 bytes. With 20,000,000 bytes free the
                // not-enough-space alert appears, and with 30,000,000 bytes free the share task
                // starts.
                if (Environment.getExternalStorageDirectory().freeSpace < 25000000) {
                    activity.noSpaceAlert.show(
                        activity.getString(R.string.not_enough_title),
                        "Download Wallpaper ${activity.getString(R.string.not_enough_msg)}"
                    )
                } else {
                    // The share action runs inside the activity's ProgressTask, which is given the
                    // wait message and started with execute().
                    activity.ProgressTask(
                        "Please Wait...",
                        ShareWallpaperAction(activity)
                    )
                        .execute()
                }
            }

            else -> { // default set wallpaper
                val wallpaperManager = WallpaperManager.getInstance(activity)

                val sdkVersion = Build.VERSION.SDK_INT
                // isWallpaperSupported exists from API 23 (M), so the capability check is made
                // only there. Older devices skip straight to the refresh action at the bottom.
                if (sdkVersion >= Build.VERSION_CODES.M) {
                    if (wallpaperManager.isWallpaperSupported) {
                        // On API 23, isSetWallpaperAllowed and the per-target setBitmap are not
                        // yet available (both need API 24), so the reload action runs without
                        // offering a choice of screens.
                        if (sdkVersion < Build.VERSION_CODES.N) {
                            activity.ActionTask(
                                activity,
                                "Wallpaper Setting...",
                                WallpaperReloadAction(activity)
                            ).execute()
                        } else {
                            // The option sheet is built only when the current user is allowed to
                            // change the wallpaper.
                            if (wallpaperManager.isSetWallpaperAllowed) {
                                // A new dialog and sheet view are built on every click, and every
                                // card listener below receives this dialog instance.
                                val bottomSheetDialog =
                                    BottomSheetDialog(activity, R.style.BottomSheetDialogTheme)

                                val bottomSheetView: View = LayoutInflater.from(activity.applicationContext).inflate(
                                    R.layout.set_wallpaper_bottom_sheet_samm,
                                    activity.findViewById<ViewGroup>(R.id.bottom_container_sheet)
                                )

                                // Each card gets its own listener. SheetOptionClickListener serves
                                // two cards, which it tells apart by the codes 0 and 1.
                                bottomSheetView.findViewById<CardView>(R.id.set_home)
                                    .setOnClickListener(SheetOptionClickListener(activity, bottomSheetDialog, 0))

                                bottomSheetView.findViewById<CardView>(R.id.set_lock)
                                    .setOnClickListener(ApplyWallpaperClickListener(activity, bottomSheetDialog))

                                bottomSheetView.findViewById<CardView>(R.id.set_home_and_lock)
                                    .setOnClickListener(ApplyWallpaperAltClickListener(activity, bottomSheetDialog))

                                bottomSheetView.findViewById<CardView>(R.id.set_by_system)
                                    .setOnClickListener(ConfirmCropClickListener(activity, bottomSheetDialog))

                                bottomSheetView.findViewById<CardView>(R.id.crop_and_set)
                                    .setOnClickListener(DownloadWallpaperClickListener(activity, bottomSheetDialog))

                                bottomSheetView.findViewById<CardView>(R.id.rate_us)
                                    .setOnClickListener(
                                        SheetOptionClickListener(
                                            activity,
                                            bottomSheetDialog,
                                            1
                                        )
                                    )

                                // The content is attached before show(), so the sheet opens with
                                // its cards already in place.
                                bottomSheetDialog.setContentView(bottomSheetView)
                                bottomSheetDialog.show()
                            } else {
                                // This is reached on API 24 and above when changing the wallpaper
                                // is not allowed. The error styling matches the wallpaper tasks'
                                // failure snackbars.
                                val snackbar = Snackbar.make(
                                    activity.findViewCached(R.id.coordinator) as CoordinatorLayout,
                                    "Sorry Your Device Set Wallpaper not Allowed !",
                                    Snackbar.LENGTH_SHORT
                                )
                                val snackView = snackbar.view
                                snackView.setBackgroundColor(Color.parseColor("#5C0202"))
                                val textView =
                                    snackView.findViewById<View>(R.id.snackbar_text)
                                        as TextView
                                textView.setTextColor(Color.WHITE)
                                textView.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.error_icon,
                                    0,
                                    0,
                                    0
                                )
                                textView.compoundDrawablePadding = 15
                                textView.gravity = Gravity.CENTER
                                snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
                                snackbar.show()
                            }
                        }

                    } else {
                        // This is reached on API 23 and above when the device reports that
                        // wallpapers are not supported at all.
                        val snackbar = Snackbar.make(
                            activity.findViewCached(R.id.coordinator) as CoordinatorLayout,
                            "Sorry Your Device Set Wallpaper not Supported !",
                            Snackbar.LENGTH_SHORT
                        )
                        val snackView = snackbar.view
                        snackView.setBackgroundColor(Color.parseColor("#5C0202"))
                        val textView =
                            snackView.findViewById<View>(R.id.snackbar_text)
                                as TextView
                        textView.setTextColor(Color.WHITE)
                        textView.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.error_icon,
                            0,
                            0,
                            0
                        )
                        textView.compoundDrawablePadding = 15
                        textView.gravity = Gravity.CENTER
                        snackbar.setAnimationMode(BaseTransientBottomBar.ANIMATION_MODE_SLIDE)
                        snackbar.show()
                    }
                } else {
                    // Devices below API 23 cannot be asked about wallpaper support, so they go
                    // directly to the refresh action in the activity's ActionTask.
                    activity.ActionTask(
                        activity,
                        "Wallpaper Setting...",
                        WallpaperRefreshAction(activity)
                    ).execute()
                }

            } // default block end

        }
    }
}
