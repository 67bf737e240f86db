/*
 * Lets the user crop an image passed in by URI and set it as the home, lock or both wallpapers.
 * onCreate loads the image from the "KEY" extra into the crop view, starts the banner ad and hands
 * the close and confirm buttons to listener objects. showSetWallpaperDialog then offers the three
 * targets for a cropped bitmap, and applyWallpaperToTarget writes a bitmap through
 * WallpaperManager. SetWallpaperTask runs a supplied callback off the main thread while a progress
 * dialog is shown, and errors from either path appear as a styled Snackbar.
 */
package com.m10.m20.m30.m40.samsung.wallpaper.cropActivity

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import adsdk.ActivityHelper
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.m10.m20.m30.m40.samsung.wallpaper.R
import com.canhub.cropper.CropImageView
import java.io.IOException
import wallpaper.crop.ui.ApplyWallpaperClickListener
import wallpaper.crop.ui.BannerAdLoadListener
import wallpaper.crop.ui.ConfirmCropClickListener
import wallpaper.crop.ui.FinishOrDismissClickListener
import app.ads.ProgressDialogUtils

class SammCropActivity : AppCompatActivity() {

    /**
     * Set in onCreate and used again by SetWallpaperTask and onDestroy, so neither may run before
     * onCreate has assigned it.
     */
    lateinit var progressDialogUtils: ProgressDialogUtils
    /**
     * Stays null when the launching intent has no "KEY" extra.
     */
    var imageUri: Uri? = null
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Each id is searched once; a null result from findViewById is not stored, so a missing view
     * is searched for again on the next call.
     */
    fun getCachedView(id: Int): View? =
        viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.crop_activity_samm)
        supportActionBar?.hide()
        // Created before the click listeners are attached, so a task started from a click always
        // finds it ready.
        progressDialogUtils = ProgressDialogUtils(this)

        val wallpaperManager = WallpaperManager.getInstance(this)

        // Banner ad
        val adContainer = findViewById<FrameLayout>(R.id.ad_view_container)
        val bannerAdLoadListener = BannerAdLoadListener(
            this,
            adContainer
        )
        // The listener is given the ad container, so the banner goes into that frame.
        ActivityHelper.initialize(this, bannerAdLoadListener)

        val myBundle = intent.extras
        // Parsed only when the extra exists, so imageUri keeps its null default otherwise.
        if (myBundle != null && myBundle.containsKey("KEY")) {
            imageUri = Uri.parse(myBundle.getString("KEY"))
        }
        findViewById<CropImageView>(R.id.cropImageView).setImageUriAsync(imageUri)

        findViewById<ImageView>(R.id.close).setOnClickListener(
            FinishOrDismissClickListener(this)
        )

        // The listener gets the WallpaperManager fetched above, which scaleToWallpaperSize also
        // needs.
        findViewById<ImageView>(R.id.set).setOnClickListener(
            ConfirmCropClickListener(this, wallpaperManager)
        )
    }

    override fun onDestroy() {
        // The progress dialog is dismissed before super.onDestroy so it is not left attached to a
        // closing window.
        progressDialogUtils.dismiss()
        super.onDestroy()
    }


    /**
     * Being an inner class, the task keeps a reference to this activity so it can reach
     * findViewById and progressDialogUtils; the annotation silences the lint check for that
     * reference.
     */
    @SuppressLint("StaticFieldLeak")
    inner class SetWallpaperTask(
        private val callback: () -> Unit
    ) : AsyncTask<String, Void, Void>() {
        override fun doInBackground(vararg p0: String): Void? {
            try {
                // The callback runs on the AsyncTask worker thread, not the main thread.
                callback()
            } catch (e: Exception) {
                val snackBar =
                    Snackbar.make(findViewById<View>(android.R.id.content), e.message.toString(), Snackbar.LENGTH_SHORT)
                val snackBarView = snackBar.view
                snackBarView.setBackgroundColor(Color.parseColor("#5C0202"))
                snackBarView.findViewById<TextView>(R.id.snackbar_text).apply {
                    this.setTextColor(Color.WHITE)
                    this.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.error_icon,
                        0,
                        0,
                        0
                    )
                    this.compoundDrawablePadding = 15
                    this.gravity = Gravity.CENTER
                }
                snackBar.animationMode = BaseTransientBottomBar.ANIMATION_MODE_SLIDE
                snackBar.show()
                // The progress dialog is closed here only on failure; on success onPostExecute
                // closes it.
                if (!this@SammCropActivity.isFinishing) {
                    progressDialogUtils.dismiss()
                }
            }
            return null
        }

        override fun onPreExecute() {
            super.onPreExecute()
            // The dialog is not shown for an activity that is already finishing.
            if (!this@SammCropActivity.isFinishing) {
                progressDialogUtils.show("Wallpaper Setting...")
            }
        }

        override fun onPostExecute(result: Void?) {
            // Both checks guard against dismissing a dialog whose activity is gone by the time the
            // task ends.
            if (!this@SammCropActivity.isDestroyed && !this@SammCropActivity.isFinishing) {
                progressDialogUtils.dismiss()
            }
        }
    }

    /**
     * Asks the manager to size wallpaper to the screen, then stretches the crop to the manager's
     * minimum size without keeping its aspect ratio; on a 1080x2340 screen, a 500x500 crop that
     * the manager sizes at 1080x2340 comes back at 1080x2340.
     */
    fun scaleToWallpaperSize(
        rawCrop: Bitmap,
        manager: WallpaperManager
    ): Bitmap {

        manager.suggestDesiredDimensions(
            applicationContext.resources.displayMetrics.widthPixels,
            applicationContext.resources.displayMetrics.heightPixels
        )
        return Bitmap.createScaledBitmap(
            rawCrop,
            manager.desiredMinimumWidth, manager.desiredMinimumHeight, true
        )
    }

    /**
     * All three cards get the same dialog and bitmap and differ only in the integer code 0, 1 or
     * 2.
     */
    fun showSetWallpaperDialog(croppedBitmap: Bitmap) {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.wallpaper_set_dialog_samm)
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        val setHome = dialog.findViewById<CardView>(R.id.set_home)
        val setLock = dialog.findViewById<CardView>(R.id.set_lock)
        val setHomeAndLock = dialog.findViewById<CardView>(R.id.set_home_and_lock)
        val close = dialog.findViewById<TextView>(R.id.close)

        close.setOnClickListener(
            FinishOrDismissClickListener(
                dialog
            )
        )

        setHome.setOnClickListener(
            ApplyWallpaperClickListener(
                this@SammCropActivity,
                dialog,
                croppedBitmap,
                0
            )
        )
        setLock.setOnClickListener(
            ApplyWallpaperClickListener(
                this@SammCropActivity,
                dialog,
                croppedBitmap,
                1
            )
        )
        setHomeAndLock.setOnClickListener(
            ApplyWallpaperClickListener(
                this@SammCropActivity,
                dialog,
                croppedBitmap,
                2
            )
        )
        dialog.show()
        // Tapping outside the dialog or pressing back closes it without setting anything.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
    }

    companion object {
        /**
         * Only "home", "lock" and "home_and_lock" do anything; any other string falls through the
         * when and returns silently.
         */
        @JvmStatic
        fun applyWallpaperToTarget(
            activity: SammCropActivity,
            finalBitmap: Bitmap,
            setWhichWallpaper: String
        ) {
            val wallpaperManager = WallpaperManager.getInstance(activity)
            try {
                // setBitmap with a target flag exists only from API 24 (N), so older devices get
                // the message below instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    when (setWhichWallpaper) {
                        "home" -> {
                            wallpaperManager.setBitmap(finalBitmap, null, true, WallpaperManager.FLAG_SYSTEM)
                        }

                        "lock" -> {
                            wallpaperManager.setBitmap(finalBitmap, null, true, WallpaperManager.FLAG_LOCK)
                        }

                        "home_and_lock" -> {
                            // Two separate writes: if the home write throws, the lock write never
                            // runs.
                            wallpaperManager.setBitmap(finalBitmap, null, true, WallpaperManager.FLAG_SYSTEM)
                            wallpaperManager.setBitmap(finalBitmap, null, true, WallpaperManager.FLAG_LOCK)
                        }
                    }
                } else {
                    // Uses the same error styling as the catch block below and in
                    // SetWallpaperTask: the shared error background, white centered text and the
                    // error icon.
                    val snackBar = Snackbar.make(
                        activity.findViewById<View>(android.R.id.content),
                        "Sorry your device does not allow Home screen wallpaper setting",
                        Snackbar.LENGTH_SHORT
                    )
                    val snackBarView = snackBar.view
                    snackBarView.setBackgroundColor(Color.parseColor("#5C0202"))

                    val textView =
                        snackBarView.findViewById<TextView>(R.id.snackbar_text)
                    textView.setTextColor(Color.WHITE)

                    textView.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.error_icon, 0, 0, 0
                    )
                    textView.compoundDrawablePadding = 15
                    textView.gravity = Gravity.CENTER
                    snackBar.animationMode =
                        BaseTransientBottomBar.ANIMATION_MODE_SLIDE
                    snackBar.show()
                }
            } catch (e: IOException) {
                val snackBar = Snackbar.make(
                    activity.findViewById<View>(android.R.id.content),
                    e.message.toString(),
                    Snackbar.LENGTH_SHORT
                )
                val snackBarView = snackBar.view
                snackBarView.setBackgroundColor(Color.parseColor("#5C0202"))
                snackBarView.findViewById<TextView>(R.id.snackbar_text).apply {
                    this.setTextColor(Color.WHITE)
                    this.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.error_icon,
                        0,
                        0,
                        0
                    )
                    this.compoundDrawablePadding = 15
                    this.gravity = Gravity.CENTER
                }
                snackBar.animationMode = BaseTransientBottomBar.ANIMATION_MODE_SLIDE
                snackBar.show()
            }
        }
    }
}
