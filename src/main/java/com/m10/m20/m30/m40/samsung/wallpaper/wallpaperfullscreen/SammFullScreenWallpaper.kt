/*
 * Shows a swipeable full-screen pager of bundled wallpapers, opened at the index passed in the
 * launching intent, and lets the user download, share or apply the current one. onCreate builds
 * the pager, wires the three buttons and hands the banner container to the ad helper. Downloads go
 * through checkStorageAndDownload: it checks free space and, on API 23–28, storage permission,
 * then runs saveToExternalStorage (below API 29) or saveToGallery (API 29+) inside ActionTask, off
 * the main thread. Each finished ActionTask bumps a counter in the "Show_ratting_Dialog"
 * preferences, which showReviewOrAd reads to choose between an interstitial ad and an in-app
 * review prompt. The flags canShowAds, adShowCount and homeWallpaperSet tie these paths together,
 * and outcomes are reported through styled Snackbars on the coordinator view.
 */
package com.m10.m20.m30.m40.samsung.wallpaper.wallpaperfullscreen

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.WallpaperManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaScannerConnection
import android.net.ConnectivityManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.StatFs
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.MediaStore
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewManagerFactory

import app.ads.AdManager
import app.ads.NoSpaceAlert
import app.ads.ProgressDialogUtils
import app.ads.SnackbarHelper
import app.ads.WallpaperRepository
import adsdk.ActivityHelper
import app.settings.SettingFunctions
import app.wallpaper.actions.AdBannerLoadCallback
import app.wallpaper.actions.MediaScanListener
import app.wallpaper.actions.WallpaperOptionsClickListener
import app.wallpaper.actions.WallpaperPagerAdapter
import app.wallpaper.actions.WallpaperRefreshRunnable

import com.m10.m20.m30.m40.samsung.wallpaper.R

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Random

/**
 * The lateinit fields below are assigned in onCreate, so anything that reads them (onDestroy,
 * vibrate, the tasks, checkStorageAndDownload) must run after onCreate has reached the matching
 * line.
 */
class SammFullScreenWallpaper : AppCompatActivity() {
    /**
     * Public so outside code can supply the ad manager; while it is null, onBackPressed shows no
     * interstitial and showReviewOrAd returns without an ad.
     */
    @JvmField
    var adsLoader: AdManager? = null
    private lateinit var progressDialogUtils: ProgressDialogUtils
    /**
     * Starts true and is only ever cleared, by showReviewOrAd when it tries an ad or shows the
     * review flow; being private, nothing outside this class can set it back, so once false,
     * onBackPressed stops offering interstitials for the rest of this activity's life.
     */
    private var canShowAds = true
    /**
     * Counts interstitials shown by showReviewOrAd in this activity instance;
     * ActionTask.onPostExecute only schedules its follow-up runnable while this is 3 or less, so
     * after the fourth ad that follow-up stops.
     */
    private var adShowCount = 0
    lateinit var settingFunctions: SettingFunctions
    /**
     * Raised by setHomeWallpaper before it tries to apply the bitmap, so it is true after a failed
     * attempt as well; ActionTask.onPostExecute uses it to pass 1 to WallpaperRefreshRunnable when
     * the stored permission flag is false.
     */
    var homeWallpaperSet = false
    lateinit var noSpaceAlert: NoSpaceAlert
    @JvmField
    var isTaskRunning = false
    /**
     * Filled lazily by findViewCached and keyed by view id; it keeps strong references to the
     * views for as long as the activity lives.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Returns the cached view, or looks it up and caches it; a null lookup is not stored, so an id
     * that is not in the layout goes to findViewById on every call.
     */
    fun findViewCached(id: Int): View? =
        viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }

    /**
     * Each request code is tested in its own if; since the codes differ, at most one block runs
     * per result. For 1001 and 2000, RESULT_OK shows a success Snackbar, RESULT_CANCELED only
     * logs, and any other result code shows a failure Snackbar. For 2024 only RESULT_OK is
     * handled, and the message depends on the "tag" extra.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // Handle successful wallpaper setup
                    Snackbar.make(
                        findViewById(R.id.coordinator),
                        "Wallpaper Set Success",
                        Snackbar.LENGTH_SHORT
                    )
                        .also { snackBar ->
                            snackBar.view.apply {
                                // Inside view.apply the receiver is the Snackbar's own view, so
                                // setBackgroundColor and findViewById here act on that view and
                                // its children, not on the activity's layout.
                                setBackgroundColor(
                                    Color.parseColor("#035106")
                                )
                                // R.id.snackbar_text is the message TextView inside the Material
                                // Snackbar layout; the cast assumes the view found under that id
                                // is a TextView.
                                val snackTextView = findViewById<View>(R.id.snackbar_text) as TextView
                                snackTextView.setTextColor(Color.WHITE)
                                // The four parameters are left, top, right and bottom; the zeros
                                // mean no drawable on those sides, so only the check icon appears,
                                // to the left of the text.
                                snackTextView.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.ic_check,
                                    0,
                                    0,
                                    0
                                )
                                // The padding between icon and text is given in pixels, not dp, so
                                // the visible gap gets smaller on denser screens.
                                snackTextView.compoundDrawablePadding = 15
                                snackTextView.gravity = Gravity.CENTER
                            }
                        }.apply {
                            // Set on the bar before show(), which is the call that starts the
                            // entry animation.
                            animationMode = BaseTransientBottomBar.ANIMATION_MODE_SLIDE
                        }.show()
                }

                // A cancel is only logged, so the user sees no Snackbar when they back out.
                Activity.RESULT_CANCELED -> {
                    // Handle cancellation of wallpaper setup
                    Log.i("Tag", "Wallpaper set Canceled")
                }

                else -> {
                    // Handle other result codes
                    Snackbar.make(
                        findViewById(R.id.coordinator),
                        "Wallpaper Set Failed",
                        Snackbar.LENGTH_SHORT
                    )
                        .also { snackBar ->
                            snackBar.view.apply {
                                // Same styling as the success case but with the error background
                                // and error_icon; the failure Snackbars throughout this class use
                                // this same pair.
                                setBackgroundColor(
                                    Color.parseColor("#5C0202")
                                )
                                val snackTextView = findViewById<View>(R.id.snackbar_text) as TextView
                                snackTextView.setTextColor(Color.WHITE)
                                snackTextView.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.error_icon,
                                    0,
                                    0,
                                    0
                                )
                                snackTextView.compoundDrawablePadding = 15
                                snackTextView.gravity = Gravity.CENTER
                            }
                        }.apply {
                            animationMode = BaseTransientBottomBar.ANIMATION_MODE_SLIDE
                        }.show()
                }
            }
        }
        // 2000 follows the same three-way pattern as 1001, with share wording in place of
        // wallpaper wording.
        if (requestCode == 2000) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // Handle successful share
                    Snackbar.make(
                        findViewById(R.id.coordinator),
                        "Wallpaper Share Completed",
                        Snackbar.LENGTH_SHORT
                    )
                        .also { snackBar ->
                            snackBar.view.apply {
                                setBackgroundColor(
                                    Color.parseColor("#035106")
                                )
                                val snackTextView = findViewById<View>(R.id.snackbar_text) as TextView
                                snackTextView.setTextColor(Color.WHITE)
                                snackTextView.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.ic_check,
                                    0,
                                    0,
                                    0
                                )
                                snackTextView.compoundDrawablePadding = 15
                                snackTextView.gravity = Gravity.CENTER
                            }
                        }.apply {
                            animationMode = BaseTransientBottomBar.ANIMATION_MODE_SLIDE
                        }.show()
                }

                Activity.RESULT_CANCELED -> {
                    // Handle cancellation of share
                    Log.i("Tag", "Share Canceled")
                }

                else -> {
                    // Handle other result codes
                    Snackbar.make(
                        findViewById(R.id.coordinator),
                        "Wallpaper Share Failed",
                        Snackbar.LENGTH_SHORT
                    )
                        .also { snackBar ->
                            snackBar.view.apply {
                                setBackgroundColor(
                                    Color.parseColor("#5C0202")
                                )
                                val snackTextView = findViewById<View>(R.id.snackbar_text) as TextView
                                snackTextView.setTextColor(Color.WHITE)
                                snackTextView.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.error_icon,
                                    0,
                                    0,
                                    0
                                )
                                snackTextView.compoundDrawablePadding = 15
                                snackTextView.gravity = Gravity.CENTER
                            }
                        }.apply {
                            animationMode = BaseTransientBottomBar.ANIMATION_MODE_SLIDE
                        }.show()
                }
            }
        }

        // Only RESULT_OK is looked at for 2024; any other result for this code shows nothing at
        // all.
        if (requestCode == 2024) {
            // Check the result code and the source identifier
            if (resultCode == Activity.RESULT_OK) {
                // data may be null or may lack the "tag" extra; either way source is null, no
                // branch of the when matches and nothing is shown. The recognized values are
                // "home", "lock" and "home_and_lock".
                val source = data?.getStringExtra("tag")
                when (source) {
                    "home" -> {
                        // Show Snackbar message for home screen wallpaper setting
                        Snackbar.make(
                            findViewById(R.id.coordinator),
                            getString(R.string.set_success_home_screen),
                            Snackbar.LENGTH_SHORT
                        )
                            .also { snackBar ->
                                snackBar.view.apply {
                                    val snackTextView =
                                        findViewById<View>(R.id.snackbar_text) as TextView

                                    // Set the background color without using a Drawable
                                    setBackgroundColor(Color.parseColor("#035106"))
                                    snackTextView.setTextColor(Color.WHITE)
                                    snackTextView.setCompoundDrawablesWithIntrinsicBounds(
                                        R.drawable.ic_check,
                                        0,
                                        0,
                                        0
                                    )
                                    snackTextView.compoundDrawablePadding = 15
                                    snackTextView.gravity = Gravity.CENTER
                                }
                            }
                            .apply {
                                animationMode = BaseTransientBottomBar.ANIMATION_MODE_SLIDE
                            }.show()
                    }

                    "lock" -> {
                        // Show Snackbar message for lock screen wallpaper setting
                        Snackbar.make(
                            findViewById(R.id.coordinator),
                            getString(R.string.set_success_lock_screen),
                            Snackbar.LENGTH_SHORT
                        )
                            .also { snackBar ->
                                snackBar.view.apply {
                                    val snackTextView =
                                        findViewById<View>(R.id.snackbar_text) as TextView

                                    // Set the background color without using a Drawable
                                    setBackgroundColor(Color.parseColor("#035106"))
                                    snackTextView.setTextColor(Color.WHITE)
                                    snackTextView.setCompoundDrawablesWithIntrinsicBounds(
                                        R.drawable.ic_check,
                                        0,
                                        0,
                                        0
                                    )
                                    snackTextView.compoundDrawablePadding = 15
                                    snackTextView.gravity = Gravity.CENTER
                                }
                            }
                            .apply {
                                animationMode = BaseTransientBottomBar.ANIMATION_MODE_SLIDE
                            }.show()

                    }

                    "home_and_lock" -> {
                        // Show Snackbar message for home and lock screen wallpaper setting
                        Snackbar.make(
                            findViewById(R.id.coordinator),
                            getString(R.string.set_success_home_and_lock_screen),
                            Snackbar.LENGTH_SHORT
                        )
                            .also { snackBar ->
                                snackBar.view.apply {
                                    val snackTextView =
                                        findViewById<View>(R.id.snackbar_text) as TextView

                                    // Set the background color without using a Drawable
                                    setBackgroundColor(Color.parseColor("#035106"))
                                    snackTextView.setTextColor(Color.WHITE)
                                    snackTextView.setCompoundDrawablesWithIntrinsicBounds(
                                        R.drawable.ic_check,
                                        0,
                                        0,
                                        0
                                    )
                                    snackTextView.compoundDrawablePadding = 15
                                    snackTextView.gravity = Gravity.CENTER
                                }
                            }
                            .apply {
                                animationMode = BaseTransientBottomBar.ANIMATION_MODE_SLIDE
                            }.show()
                    }
                }
            }
        }
    }

    /**
     * An interstitial is attempted only when a network is connected, adsLoader is set, canShowAds
     * is still true and nextInt(2) returns INITIAL_COUNT (0), which happens on about half of the
     * presses.
     */
    override fun onBackPressed() {
        val r = Random()

        val connectivityManager = (getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager)
        // activeNetworkInfo is null when there is no active network; the safe call turns that into
        // false, so no ad is tried offline.
        val activeNetwork = connectivityManager.activeNetworkInfo
        if ((activeNetwork?.isConnected == true) && adsLoader != null && r.nextInt(2) == INITIAL_COUNT && canShowAds) {
            adsLoader?.showInterstitial()
        }
        // Called after the ad request, so the back navigation goes ahead whether or not an ad was
        // shown.
        super.onBackPressed()
    }

    /**
     * setContentView must come first so the findViewById calls below find the pager, buttons and
     * ad container; the lateinit helpers are created here before anything that uses them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.wallpaper_full_screen_activity_samm)


        supportActionBar?.hide()
        // progressDialogUtils must exist before onDestroy or any task runs, because both call it
        // without an initialization check.
        progressDialogUtils = ProgressDialogUtils(this@SammFullScreenWallpaper)
        settingFunctions = SettingFunctions(this@SammFullScreenWallpaper)

        noSpaceAlert = NoSpaceAlert(this@SammFullScreenWallpaper)

        try {
            // getting intent from another Activity
            val position = intent.getIntExtra("wallpaperPosition", 0)

            // The adapter gets the full list from WallpaperRepository, and later getResourceId is
            // asked for the item at the pager's current index, so both must index the same list in
            // the same order.
            val pagerAdapter = WallpaperPagerAdapter(
                this@SammFullScreenWallpaper,
                WallpaperRepository.getWallpapers(this)
            )

            findViewById<ViewPager2>(R.id.viewpager2).adapter = pagerAdapter
            // false jumps straight to the item without smooth scrolling, so opening at index 12
            // does not animate through pages 0 to 11.
            findViewById<ViewPager2>(R.id.viewpager2).setCurrentItem(position, false)

            findViewById<ViewPager2>(R.id.viewpager2).currentItem = position

        } catch (e: NullPointerException) {

            // Only a NullPointerException from pager setup is caught; its message is shown as a
            // long Toast, and the activity stays open with the buttons still wired below.
            Toast.makeText(this, e.message.toString(), Toast.LENGTH_LONG)
                .show()
        }

        // Each of the three buttons gets its own WallpaperOptionsClickListener holding this
        // activity and a distinct action code: 0 on the download button, 1 on share, 2 on
        // wallpaper.
        findViewById<LinearLayout>(R.id.btn_download).setOnClickListener(
            WallpaperOptionsClickListener(
                activity = this@SammFullScreenWallpaper,
                action = 0)
        )

        findViewById<LinearLayout>(R.id.btn_share).setOnClickListener(
            WallpaperOptionsClickListener(
                activity = this@SammFullScreenWallpaper,
                action = 1)
        )

        findViewById<LinearLayout>(R.id.btn_wallpaper).setOnClickListener(
            WallpaperOptionsClickListener(
                activity = this@SammFullScreenWallpaper,
                action = 2)
        )

        val frameLayout: FrameLayout = findViewById(R.id.ad_view_container)

        // The banner slot from the layout is handed, with the activity, to AdBannerLoadCallback
        // when ActivityHelper is initialized.
        ActivityHelper.initialize(
            this@SammFullScreenWallpaper,
            AdBannerLoadCallback(
                this@SammFullScreenWallpaper,
                frameLayout)
        )
        // Assigned last; vibrate() reads this lateinit field, so calling it before onCreate
        // reaches this line throws UninitializedPropertyAccessException.
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator

    }

    /**
     * 1026 is the code checkStorageAndDownload uses for its storage request. The download is
     * retried only on API 23–28 with READ_EXTERNAL_STORAGE granted; a denial, or any other API
     * level, shows "Permission Denied!".
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 1026) {
            // Only check permission if the SDK version is between M and P
            if (Build.VERSION.SDK_INT in Build.VERSION_CODES.M..Build.VERSION_CODES.P &&
                checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            ) {
                // Re-enters the whole download path, so the free-space check and the bitmap decode
                // run again before anything is saved.
                checkStorageAndDownload()
            } else {
                Toast.makeText(this, "Permission Denied!", Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

    /**
     * Runs in order: free-space check, decode of the current page's bitmap on the calling thread,
     * then choice of save path by API level and permission. The save itself runs in ActionTask so
     * the file write leaves the main thread; the caller gets no return value and learns the
     * outcome only through Snackbars.
     */
    fun checkStorageAndDownload() {
        val externalStorageDir: File = Environment.getExternalStorageDirectory()
        val myStats = StatFs(externalStorageDir.absolutePath)
        // Free bytes are available blocks times block size, using the long accessors so large
        // volumes do not overflow; e.g. 1,000,000 blocks of 4096 bytes gives 4,096,000,000 bytes.
        var freeBytesInternal = myStats.availableBlocksLong * myStats.blockSizeLong
        val freeBytesInternalKOb: Long
        // Values of 1024 or more are turned into whole KiB, smaller ones stay in bytes; e.g.
        // 4,096,000,000 becomes 4,000,000. The result is only logged and takes no part in the
        // decision below.
        if (freeBytesInternal >= 1024) {
            freeBytesInternalKOb = freeBytesInternal / 1024
            freeBytesInternal = freeBytesInternalKOb
        }

        Log.i("FREESTORAGE", freeBytesInternal.toString())

        Log.i(
            "Space",
            "Space : " + Environment.getExternalStorageDirectory()
                .freeSpace
        )
        // Check if available space is less than the required threshold
        val requiredSpace = 25 * 1000 * 1000 // 25 MB
        // The decision uses File.freeSpace in bytes, read separately from the StatFs value above,
        // against requiredSpace of 25,000,000 bytes (decimal megabytes). Example: 20,000,000 free
        // is below 25,000,000, so the alert shows and nothing is saved.
        val availableSpace = Environment.getExternalStorageDirectory().freeSpace

        // requiredSpace is an Int and is widened to Long only for this comparison.
        if (availableSpace < requiredSpace.toLong()) {
            // Show alert dialog if space is not enough
            val title = getString(R.string.not_enough_title)
            val message = "Download Wallpaper ${getString(R.string.not_enough_msg)}"
            // The message prefixes the not_enough_msg resource text with "Download Wallpaper ",
            // and return ends the download before any decoding.
            noSpaceAlert.show(title, message)
            return
        }

        try {

            // The saved file follows the page currently on screen, not the page the activity was
            // opened at.
            val position = findViewById<ViewPager2>(R.id.viewpager2).currentItem
            // number is the 1-based index used in the file name; position 0 gives number 1.
            val number = position + 1
            // The app name serves as the folder name both for the legacy directory and for the
            // MediaStore relative path.
            val folder = getString(R.string.app_name)

            // Get the resource ID of the current image
            val resourceId: Int? = WallpaperRepository.getResourceId(this, position)

            // Load the image as a Bitmap from the resource ID
            val bitmap: Bitmap? = resourceId?.let { BitmapFactory.decodeResource(resources, it) }

            // A null bitmap, from a missing resource id or a failed decode, shows the "Null
            // Pointer" Snackbar instead of saving.
            if (bitmap != null) {
                // API 23–28 has runtime storage permissions and no MediaStore relative paths, so
                // this range checks permission first; below 23 permissions are granted at install
                // and 29+ saves through MediaStore, so both of those go to the else branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    // Only check permission if the SDK version is between M and P
                    if (Build.VERSION.SDK_INT in Build.VERSION_CODES.M..Build.VERSION_CODES.P &&
                        checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    ) {
                        // Permission already granted, proceed with the operation
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            // Within this range the < Q test holds, so saving goes to the legacy
                            // folder; the return keeps the permission request below from running
                            // as well.
                            ActionTask(this, "Downloading Wallpaper...") {
                                saveToExternalStorage(bitmap, folder, position, number)
                            }.execute()
                            return
                        }

                        ActionTask(this, "Downloading Wallpaper...") {
                            saveToGallery(bitmap, folder, position, number)
                        }.execute()
                        return
                    }
                    // Permission not granted, request permission
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ),
                        1026
                    )

                } else {
                    // Download Wallpaper
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        // Below API 23 the permission is granted at install, so the legacy folder
                        // write runs directly.
                        ActionTask(this, "Downloading Wallpaper...") {
                            saveToExternalStorage(bitmap, folder, position, number)
                        }.execute()
                    } else {
                        // On API 29 and later the image is inserted through MediaStore under
                        // Pictures.
                        ActionTask(this, "Downloading Wallpaper...") {
                            saveToGallery(bitmap, folder, position, number)
                        }.execute()
                    }

                }
            } else {
                // The Snackbar text here is a fixed string, not the reason the bitmap could not be
                // produced.
                Snackbar.make(
                    findViewById(R.id.coordinator),
                    "Null Pointer",
                    Snackbar.LENGTH_SHORT
                ).also { snackBar ->
                    snackBar.view.apply {
                        setBackgroundColor(
                            Color.parseColor("#5C0202")
                        )
                        val snackTextView = findViewById<View>(R.id.snackbar_text) as TextView
                        snackTextView.setTextColor(Color.WHITE)
                        snackTextView.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.error_icon,
                            0,
                            0,
                            0
                        )
                        snackTextView.compoundDrawablePadding = 15
                        snackTextView.gravity = Gravity.CENTER
                    }
                }.apply {
                    animationMode = BaseTransientBottomBar.ANIMATION_MODE_SLIDE
                }.show()
            }

        } catch (e: NullPointerException) {

            // Catches NullPointerException raised on this thread during lookup or decode;
            // exceptions thrown during the save itself happen on the task's worker thread and are
            // handled inside ActionTask, not here.
            Snackbar.make(
                findViewById(R.id.coordinator),
                e.message.toString(),
                Snackbar.LENGTH_SHORT
            ).also { snackBar ->
                snackBar.view.apply {
                    setBackgroundColor(
                        Color.parseColor("#5C0202")
                    )
                    val snackTextView = findViewById<View>(R.id.snackbar_text) as TextView
                    snackTextView.setTextColor(Color.WHITE)
                    snackTextView.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.error_icon,
                        0,
                        0,
                        0
                    )
                    snackTextView.compoundDrawablePadding = 15
                    snackTextView.gravity = Gravity.CENTER
                }
            }.apply {
                animationMode = BaseTransientBottomBar.ANIMATION_MODE_SLIDE
            }.show()
        } catch (e: FileNotFoundException) {

            // The exception's message text is shown to the user as-is.
            Snackbar.make(
                findViewById(R.id.coordinator),
                e.message.toString(),
                Snackbar.LENGTH_SHORT
            ).also { snackBar ->
                snackBar.view.apply {
                    setBackgroundColor(
                        Color.parseColor("#5C0202")
                    )
                    val snackTextView = findViewById<View>(R.id.snackbar_text) as TextView
                    snackTextView.setTextColor(Color.WHITE)
                    snackTextView.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.error_icon,
                        0,
                        0,
                        0
                    )
                    snackTextView.compoundDrawablePadding = 15
                    snackTextView.gravity = Gravity.CENTER
                }
            }.apply {
                animationMode = BaseTransientBottomBar.ANIMATION_MODE_SLIDE
            }.show()

        }
    }

    /**
     * Builds a path only and creates nothing. With external storage mounted the file sits in this
     * app's external files directory, otherwise in internal filesDir; e.g. "a.jpg" with media
     * unmounted resolves under filesDir.
     */
    fun getStorageFile(filename: String): File {
        return when (Environment.getExternalStorageState()) {
            Environment.MEDIA_MOUNTED -> File(getExternalFilesDir(null), filename)
            else -> File(filesDir, filename)
        }
    }

    /**
     * Assigned at the end of onCreate and read only by vibrate().
     */
    private lateinit var vibrator: Vibrator

    /**
     * One 80 ms pulse at the device's default strength; API 26+ uses VibrationEffect, older
     * devices use the duration-only call.
     */
    fun vibrate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(80, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            // Fallback for devices below O
            vibrator.vibrate(80)
        }
    }



    /**
     * Dismisses the progress dialog first so it is not left attached to a window that is going
     * away; a task still running afterwards checks isDestroyed or isFinishing before touching the
     * dialog.
     */
    override fun onDestroy() {

        progressDialogUtils.dismiss()
        super.onDestroy()
    }
    /**
     * Decodes the current page's image at full resolution, then scales it to the wallpaper
     * manager's reported desired minimum size, which is suggested from the screen size just
     * before. Example: on a 1080×2400 display it suggests 1080×2400 and scales to the width and
     * height the manager reports back. The aspect ratio is not kept; the image is stretched to
     * exactly those dimensions.
     */
    fun decodeWallpaperBitmap(wallpaperManager: WallpaperManager): Bitmap {
        // Get the position of the currently displayed image
        val position = findViewById<ViewPager2>(R.id.viewpager2).currentItem

        // Define a desired width and height based on the apps on the device resolution
        val desiredWidth: Int = applicationContext.resources.displayMetrics.widthPixels
        val desiredHeight: Int = applicationContext.resources.displayMetrics.heightPixels

        // Set desired dimensions for the wallpaper
        wallpaperManager.suggestDesiredDimensions(desiredWidth, desiredHeight)

        // Get the minimum width and height suggested by the WallpaperManager
        val minimumWidth: Int = wallpaperManager.desiredMinimumWidth
        val minimumHeight: Int = wallpaperManager.desiredMinimumHeight

        // Get the resource ID of the current image
        val resourceId: Int? = WallpaperRepository.getResourceId(this, position)

        // Open the raw resource and decode it into a Bitmap
        val inputStream: InputStream? = resourceId?.let { resources.openRawResource(it) }
        // use closes the raw resource stream once decoding is done; a null resource id leaves
        // inputStream null, and use then runs the block with null without closing anything.
        val decodedBitmap = inputStream.use { BitmapFactory.decodeStream(it) }

        // Scale the decoded Bitmap to fit the minimum dimensions
        return Bitmap.createScaledBitmap(
            decodedBitmap,
            minimumWidth,
            minimumHeight,
            true
        )
    }

    /**
     * Decoding and setting the bitmap happen synchronously on the calling thread. Each outcome is
     * shown in a Snackbar: success, the exception message for NullPointerException or
     * FileNotFoundException, or the home-screen failure string for any other IOException.
     */
    fun setHomeWallpaper(){
        homeWallpaperSet = true
        val myWallpaperManager = WallpaperManager.getInstance(this)

        try {
            // Decode the bitmap for the home wallpaper
            val bitmap = decodeWallpaperBitmap(myWallpaperManager)

            // From API 24 (N) the lock screen has a wallpaper of its own, so only home is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // A null crop hint applies the whole bitmap, true allows the wallpaper to be
                // backed up, and FLAG_SYSTEM limits the change to the home screen.
                myWallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM)
            } else {
                // The one-argument call replaces the system wallpaper; before API 24 there is no
                // flag to pass.
                myWallpaperManager.setBitmap(bitmap)
            }

            Snackbar.make(
                findViewById(R.id.coordinator),
                this.getString(R.string.set_success_home_screen),
                Snackbar.LENGTH_SHORT
            )
                .also { snackBar ->
                    snackBar.view.apply {
                        setBackgroundColor(
                            Color.parseColor("#035106")
                        )
                        val snackTextView = findViewById<View>(R.id.snackbar_text) as TextView
                        snackTextView.setTextColor(Color.WHITE)
                        snackTextView.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_check,
                            0,
                            0,
                            0
                        )
                        snackTextView.compoundDrawablePadding = 15
                        snackTextView.gravity = Gravity.CENTER
                    }
                }.apply {
                    animationMode = BaseTransientBottomBar.ANIMATION_MODE_SLIDE
                }.show()

        } catch (e: NullPointerException) {

            Snackbar.make(
                findViewById(R.id.coordinator),
                e.message.toString(),
                Snackbar.LENGTH_SHORT
            )
                .also { snackBar ->
                    snackBar.view.apply {
                        setBackgroundColor(
                            Color.parseColor("#5C0202")
                        )
                        val snackTextView = findViewById<View>(R.id.snackbar_text) as TextView
                        snackTextView.setTextColor(Color.WHITE)
                        snackTextView.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.error_icon,
                            0,
                            0,
                            0
                        )
                        snackTextView.compoundDrawablePadding = 15
                        snackTextView.gravity = Gravity.CENTER
                    }
                }.apply {
                    animationMode = BaseTransientBottomBar.ANIMATION_MODE_SLIDE
                }.show()

        } catch (e: FileNotFoundException) {

            // FileNotFoundException is a subclass of IOException, so its catch has to stay above
            // the IOException one or this message-showing handler would never run.
            Snackbar.make(
                findViewById(R.id.coordinator),
                e.message.toString(),
                Snackbar.LENGTH_SHORT
            )
                .also { snackBar ->
                    snackBar.view.apply {
                        setBackgroundColor(
                            Color.parseColor("#5C0202")
                        )
                        val snackTextView = findViewById<View>(R.id.snackbar_text) as TextView
                        snackTextView.setTextColor(Color.WHITE)
                        snackTextView.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.error_icon,
                            0,
                            0,
                            0
                        )
                        snackTextView.compoundDrawablePadding = 15
                        snackTextView.gravity = Gravity.CENTER
                    }
                }.apply {
                    animationMode = BaseTransientBottomBar.ANIMATION_MODE_SLIDE
                }.show()

        } catch (e: IOException) {

            // Any other IOException, for example from setBitmap, gets the fixed home-screen
            // failure text instead of the exception message.
            Snackbar.make(
                findViewById(R.id.coordinator),
                getString(R.string.set_failed__home_screen),
                Snackbar.LENGTH_SHORT
            )
                .also { snackBar ->
                    snackBar.view.apply {
                        setBackgroundColor(
                            Color.parseColor("#5C0202")
                        )
                        val snackTextView = findViewById<View>(R.id.snackbar_text) as TextView
                        snackTextView.setTextColor(Color.WHITE)
                        snackTextView.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.error_icon,
                            0,
                            0,
                            0
                        )
                        snackTextView.compoundDrawablePadding = 15
                        snackTextView.gravity = Gravity.CENTER
                    }
                }.apply {
                    animationMode = BaseTransientBottomBar.ANIMATION_MODE_SLIDE
                }.show()
        }
    }

    /**
     * Does nothing below API 29. It first queries MediaStore for a matching image in
     * Pictures/<folder>; if one exists it only shows its location, so repeated downloads of the
     * same page do not create copies. Otherwise it inserts a new row and writes the JPEG through
     * the returned Uri. It runs on ActionTask's worker thread.
     */
    private fun saveToGallery(
        bitmap: Bitmap,
        folder: String,
        position: Int,
        number: Int
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            // Numbers 1–9 get a leading zero so names sort in order: with an app name "A B",
            // number 3 gives "A_B_03.jpg" and number 12 gives "A_B_12.jpg". Spaces in the app name
            // become underscores.
            val fileName =
                if (number <= 9) getString(R.string.app_name)
                    .replace(
                        " ",
                        "_"
                    ) + "_0" + number + ".jpg" else getString(R.string.app_name)
                    .replace(
                        " ",
                        "_"
                    ) + "_" + number + ".jpg"

            val uri: Uri?
            val fos: OutputStream?
            val folderPath = Environment.DIRECTORY_PICTURES + "/" + folder

            val projection = arrayOf(
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.RELATIVE_PATH
            )
            // Both conditions are LIKE tests, and selectionArgs wraps each value in % on both
            // sides, so any path or name that merely contains the value counts as a match, not
            // only an exact one.
            val selection =
                MediaStore.Images.Media.RELATIVE_PATH + " like ? and " + MediaStore.Images.Media.DISPLAY_NAME + " like ?"
            val selectionArgs = arrayOf("%$folderPath%", "%$fileName%")

            val cursor = contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                null
            )
            // use closes the cursor once the count is read; a null cursor from the query throws
            // NullPointerException at the !!, which ActionTask's catch then handles.
            if (cursor!!.use { it.count } > 0) {
                // File exists in the same folder
                SnackbarHelper.showSnackbar(
                    findViewById(R.id.coordinator),
                    getString(R.string.storage_location_text) + "/" + Environment.DIRECTORY_PICTURES + "/" + folder + "/" + fileName
                )
            } else {
                // RELATIVE_PATH below places the row under Pictures/<folder>; MediaStore creates
                // that directory itself, so no mkdirs is needed on this path.
                val resolver = contentResolver
                val contentValues = ContentValues()
                contentValues.put(MediaStore.MediaColumns.TITLE, fileName)
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
                contentValues.put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + "/" + folder
                )

                // insert returns the new item's Uri, or null if the row could not be created; a
                // null Uri leaves fos null.
                uri = resolver.insert(
                    MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                    contentValues
                )

                try {
                    // openOutputStream can throw FileNotFoundException, which the first catch
                    // below reports with its message.
                    fos = uri?.let { resolver.openOutputStream(it) }
                    // use closes the stream after writing even if compress throws; quality 100 is
                    // the highest JPEG quality setting.
                    fos.use {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                        fos?.flush()
                    }

                    // The success message uses the same location text as the already-exists case
                    // above.
                    SnackbarHelper.showSnackbar(
                        findViewById(R.id.coordinator),
                        getString(R.string.storage_location_text) + "/" + Environment.DIRECTORY_PICTURES + "/" + folder + "/" + fileName
                    )

                } catch (e: FileNotFoundException) {
                    Snackbar.make(
                        findViewById(R.id.coordinator),
                        e.message.toString(),
                        Snackbar.LENGTH_SHORT
                    )
                        .also { snackBar ->
                            snackBar.view.apply {
                                setBackgroundColor(
                                    Color.parseColor("#5C0202")
                                )
                                val snackTextView = findViewById<View>(R.id.snackbar_text) as TextView
                                snackTextView.setTextColor(Color.WHITE)
                                snackTextView.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.error_icon,
                                    0,
                                    0,
                                    0
                                )
                                snackTextView.compoundDrawablePadding = 15
                                snackTextView.gravity = Gravity.CENTER
                            }
                        }.apply {
                            animationMode = BaseTransientBottomBar.ANIMATION_MODE_SLIDE
                        }.show()
                } catch (e: Exception) {
                    // Any other failure, including one raised by compress, is reported by its
                    // message.
                    Snackbar.make(
                        findViewById(R.id.coordinator),
                        e.message.toString(),
                        Snackbar.LENGTH_SHORT
                    )
                        .also { snackBar ->
                            snackBar.view.apply {
                                setBackgroundColor(
                                    Color.parseColor("#5C0202")
                                )
                                val snackTextView = findViewById<View>(R.id.snackbar_text) as TextView
                                snackTextView.setTextColor(Color.WHITE)
                                snackTextView.setCompoundDrawablesWithIntrinsicBounds(
                                    R.drawable.error_icon,
                                    0,
                                    0,
                                    0
                                )
                                snackTextView.compoundDrawablePadding = 15
                                snackTextView.gravity = Gravity.CENTER
                            }
                        }.apply {
                            animationMode = BaseTransientBottomBar.ANIMATION_MODE_SLIDE
                        }.show()
                }
            }
        }
    }

    /**
     * Does nothing on API 29 and later. Writes the JPEG to <external storage
     * root>/<folder>/<fileName>, replacing any existing file of that name, then asks the media
     * scanner to index it. Runs on ActionTask's worker thread.
     */
    private fun saveToExternalStorage(
        bitmap: Bitmap,
        folder: String,
        position: Int,
        number: Int
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val dir: File =
                File((Environment.getExternalStorageDirectory().absolutePath + "/" + folder + "/"))
            // mkdirs creates any missing folders and returns false when the folder already exists;
            // the result is not checked, so a real failure only appears later as an exception
            // while writing the file.
            dir.mkdirs()

            val fileName =
                if (number <= 9) getString(R.string.app_name)
                    .replace(
                        " ",
                        "_"
                    ) + "_0" + number + ".jpg" else getString(R.string.app_name)
                    .replace(
                        " ",
                        "_"
                    ) + "_" + number + ".jpg"
            val file = File(
                dir,
                fileName
            )
            // An existing file is deleted and then recreated, so downloading the same page again
            // overwrites it, whereas saveToGallery keeps the first copy and writes nothing.
            if (file.exists()) {
                file.delete()
            }
            try {
                file.createNewFile()
                // use closes the stream even if compress throws, so the catches below never leave
                // it open.
                FileOutputStream(file).use { fos ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    fos.flush()
                }

                // The success Snackbar shows the full absolute path of the written file.
                Snackbar.make(
                    findViewById(R.id.coordinator),
                    file.absolutePath,
                    Snackbar.LENGTH_SHORT
                )
                    .also { snackBar ->
                        snackBar.view.apply {
                            setBackgroundColor(
                                Color.parseColor("#035106")
                            )
                            val snackTextView =
                                findViewById<View>(R.id.snackbar_text) as TextView
                            snackTextView.setTextColor(Color.WHITE)
                            snackTextView.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.ic_check,
                                0,
                                0,
                                0
                            )
                            snackTextView.compoundDrawablePadding = 15
                            snackTextView.gravity = Gravity.CENTER
                        }
                    }.apply {
                        animationMode = BaseTransientBottomBar.ANIMATION_MODE_SLIDE
                    }.show()

            } catch (e: FileNotFoundException) {

                // Unlike the other handlers here, this one shows a fixed text rather than the
                // exception message.
                Snackbar.make(
                    findViewById(R.id.coordinator),
                    "File Not Found",
                    Snackbar.LENGTH_SHORT
                )
                    .also { snackBar ->
                        snackBar.view.apply {
                            setBackgroundColor(
                                Color.parseColor("#5C0202")
                            )
                            val snackTextView =
                                findViewById<View>(R.id.snackbar_text) as TextView
                            snackTextView.setTextColor(Color.WHITE)
                            snackTextView.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.error_icon,
                                0,
                                0,
                                0
                            )
                            snackTextView.compoundDrawablePadding = 15
                            snackTextView.gravity = Gravity.CENTER
                        }
                    }.apply {
                        animationMode = BaseTransientBottomBar.ANIMATION_MODE_SLIDE
                    }.show()

            } catch (e: Exception) {
                Snackbar.make(
                    findViewById(R.id.coordinator),
                    e.message.toString(),
                    Snackbar.LENGTH_SHORT
                )
                    .also { snackBar ->
                        snackBar.view.apply {
                            setBackgroundColor(
                                Color.parseColor("#5C0202")
                            )
                            val snackTextView =
                                findViewById<View>(R.id.snackbar_text) as TextView
                            snackTextView.setTextColor(Color.WHITE)
                            snackTextView.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.error_icon,
                                0,
                                0,
                                0
                            )
                            snackTextView.compoundDrawablePadding = 15
                            snackTextView.gravity = Gravity.CENTER
                        }
                    }.apply {
                        animationMode = BaseTransientBottomBar.ANIMATION_MODE_SLIDE
                    }.show()
            }
            // Let the media store pick up the saved file
            MediaScannerConnection.scanFile(
                this,
                arrayOf(File(file.absolutePath).toString()),
                null,
                MediaScanListener.INSTANCE
            )
        }
    }

    /**
     * Picks between an interstitial ad and the in-app review prompt; every path through it
     * vibrates exactly once. The review counter in "Show_ratting_Dialog" grows by one for each
     * finished ActionTask.
     */
    fun showReviewOrAd() {

        val r = Random()
        // nextInt(3) gives 0, 1 or 2, so with a connection the ad branch is chosen about one time
        // in three.
        val number: Int = r.nextInt(3) // 0 1 2

        val sharedPreferences = getSharedPreferences(
            "Show_ratting_Dialog",
            MODE_PRIVATE
        )
        // Log only; the value read here plays no part in the decision.
        Log.d(
            "TAG",
            "number " + sharedPreferences.getInt("Show_ratting_Dialog_Key", 0)
        )

        val connectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        // activeNetworkInfo is null when there is no active network, which sends control to the
        // offline branch at the end.
        if (activeNetwork != null && activeNetwork.isConnected) {

            // A second read of the network state; the tests below use this value, not the check
            // just above.
            val isConnected = connectivityManager.activeNetworkInfo?.isConnected == true

            // Parses as (number == 0) == isConnected. With isConnected true this is simply number
            // == 0; if the second read came back false, the test passes for 1 and 2 instead.
            if (number == 0 == isConnected) {
                vibrate()

                // Returning here skips the ad, but the vibration has already happened.
                if (isFinishing) {
                    return
                }
                // If adsLoader is null, the elvis return exits without touching canShowAds.
                adsLoader?.let {
                    // Cleared before the null check, so even when no interstitial is loaded this
                    // call still stops onBackPressed from showing ads later.
                    canShowAds = false
                    // Without a loaded interstitial the method returns with no ad shown and
                    // nothing counted.
                    if (it.interstitialAd == null) {
                        return
                    }
                    it.showInterstitial()
                    adShowCount++
                    Log.d(
                        "TAG",
                        "Show Ads Maximum Ads : $adShowCount"
                    )
                } ?: return

            } else {
                val sharedPreferences1 = getSharedPreferences(
                    "Show_ratting_Dialog",
                    MODE_PRIVATE
                )
                // Due once the stored counter reaches 8 or more; e.g. a stored 7 is not due, 8 is.
                val ratingDialogDue =
                    sharedPreferences1.getInt("Show_ratting_Dialog_Key", 0) >= 8

                vibrate()

                // With isConnected true this reduces to ratingDialogDue; were isConnected false,
                // it would pass only when the prompt is not due.
                if (isConnected == ratingDialogDue) {

                    // Check if the activity is finishing
                    if (isFinishing) {
                        return
                    }
                    // Clearing the flag here means showing the review prompt also stops back-press
                    // ads.
                    canShowAds = false
                    val pref = getSharedPreferences(
                        "Show_ratting_Dialog",
                        MODE_PRIVATE
                    )
                    val edit = pref.edit()
                    // Resets to 1, not 0, so after a prompt the next one becomes due after 7 more
                    // finished tasks (1 up to 8).
                    edit.putInt("Show_ratting_Dialog_Key", 1)
                    edit.apply()

                    // requestReviewFlow is asynchronous; the review UI is launched only when that
                    // request succeeds, and a failed request is dropped without any message.
                    // Whether the prompt actually appears is decided by the review library.
                    val reviewManager = ReviewManagerFactory.create(this)
                    val request = reviewManager.requestReviewFlow()
                    request.addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            reviewManager.launchReviewFlow(this, task.result)
                        }
                    }

                    // Logged immediately, before the asynchronous review request has completed.
                    Log.d("TAG", "Show Ratting Dialog")

                } else {
                    Log.d(
                        "TAG",
                        "Else Nothing Show"
                    )
                }
            }

        } else {
            // Offline: only the vibration happens, with no ad and no review.
            vibrate()
            Log.d("TAG", "Else 1 Nothing Show")
        }
    }

    /**
     * Works like ActionTask without the rating counter or follow-up scheduling: onPreExecute shows
     * the dialog on the main thread, doInBackground runs the callback on a worker thread, and
     * onPostExecute hides the dialog. As an inner class it reads the activity's isFinishing and
     * progressDialogUtils directly; the lint suppression covers the reference to the activity that
     * an inner AsyncTask holds.
     */
    @SuppressLint("StaticFieldLeak")
    inner class ProgressTask constructor(
        private var progressMessage: String,
        private val callback: () -> Unit
    ) :
        AsyncTask<String, Void, Void>() {

        override fun onPreExecute() {
            super.onPreExecute()
            // No dialog is shown when the activity is already finishing.
            if (!isFinishing) {
                progressDialogUtils.show(progressMessage)
            }
        }



        /**
         * Any Exception from the callback is caught here, so the task always completes normally
         * and onPostExecute still runs.
         */
        override fun doInBackground(vararg p0: String): Void? {
            try {
                callback()

            } catch (e: Exception) {

                Snackbar.make(
                    findViewById(R.id.coordinator),
                    e.message.toString(),
                    Snackbar.LENGTH_SHORT
                )
                    .also { snackBar ->
                        snackBar.view.apply {
                            setBackgroundColor(
                                Color.parseColor("#5C0202")
                            )
                            val snackTextView = findViewById<View>(R.id.snackbar_text) as TextView
                            snackTextView.setTextColor(Color.WHITE)
                            snackTextView.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.error_icon,
                                0,
                                0,
                                0
                            )
                            snackTextView.compoundDrawablePadding = 15
                            snackTextView.gravity = Gravity.CENTER
                        }
                    }.apply {
                        animationMode = BaseTransientBottomBar.ANIMATION_MODE_SLIDE
                    }.show()

                // The dialog is dismissed again in onPostExecute; dismissing here as well hides it
                // as soon as the failure is caught.
                if (!isFinishing) {
                    progressDialogUtils.dismiss()
                }
            }
            return null
        }

        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            // Both flags are checked because the activity may have been closed while the callback
            // was running.
            if (!isDestroyed && !isFinishing) {
                progressDialogUtils.dismiss()
            }
        }
    }

    /**
     * Used by checkStorageAndDownload for every save. Besides the dialog handling it shares with
     * ProgressTask, its onPostExecute counts the finished task toward the rating prompt and may
     * post a WallpaperRefreshRunnable. The context parameter is the activity passed at
     * construction and is used only for the rating preferences.
     */
    @SuppressLint("StaticFieldLeak")
    inner class ActionTask constructor(
        private val context: Context,
        private var progressMessage: String,
        private val callback: () -> Unit
    ) :
        AsyncTask<String, Void, Void>() {

        /**
         * Runs on the main thread before the worker starts; the dialog shows the message given at
         * construction, such as "Downloading Wallpaper...".
         */
        override fun onPreExecute() {
            super.onPreExecute()
            if (!isFinishing) {
                progressDialogUtils.show(progressMessage)
            }
        }



        override fun doInBackground(vararg p0: String): Void? {
            try {
                // Runs saveToExternalStorage or saveToGallery; both catch their own write errors,
                // so this catch mostly sees failures outside their try blocks, such as the null
                // cursor in saveToGallery.
                callback()



            } catch (e: Exception) {

                Snackbar.make(
                    findViewById(R.id.coordinator),
                    e.message.toString(),
                    Snackbar.LENGTH_SHORT
                )
                    .also { snackBar ->
                        snackBar.view.apply {
                            setBackgroundColor(
                                Color.parseColor("#5C0202")
                            )
                            val snackTextView = findViewById<View>(R.id.snackbar_text) as TextView
                            snackTextView.setTextColor(Color.WHITE)
                            snackTextView.setCompoundDrawablesWithIntrinsicBounds(
                                R.drawable.error_icon,
                                0,
                                0,
                                0
                            )
                            snackTextView.compoundDrawablePadding = 15
                            snackTextView.gravity = Gravity.CENTER
                        }
                    }.apply {
                        animationMode = BaseTransientBottomBar.ANIMATION_MODE_SLIDE
                    }.show()

                if (!isFinishing) {
                    progressDialogUtils.dismiss()
                }
            }
            return null
        }

        /**
         * Runs on the main thread after doInBackground, whether the callback succeeded or not.
         */
        override fun onPostExecute(result: Void?) {
            super.onPostExecute(result)
            // Count finished downloads for the rating dialog
            val ratingPreferences: SharedPreferences =
                context.getSharedPreferences("Show_ratting_Dialog", Context.MODE_PRIVATE)
            val ratingEditor = ratingPreferences.edit()
            // Read-modify-write on "Show_ratting_Dialog_Key": e.g. 7 becomes 8, which makes
            // showReviewOrAd's review branch due. The counter moves even when the save failed,
            // because doInBackground swallows the failure.
            ratingEditor.putInt(
                "Show_ratting_Dialog_Key",
                context.getSharedPreferences("Show_ratting_Dialog", Context.MODE_PRIVATE)
                    .getInt("Show_ratting_Dialog_Key", 0) + 1
            )
            // apply writes to disk asynchronously, but the in-memory value changes at once, so a
            // later read in showReviewOrAd sees the new count.
            ratingEditor.apply()

            // The counter is updated before this check, so it grows even if the activity was
            // destroyed during the task; the dialog handling and follow-up only run while the
            // activity is still alive.
            if (!isDestroyed) {
                if (!isFinishing) {
                    progressDialogUtils.dismiss()
                }

                Log.d("TAG", "Ads Showing $adShowCount")

                // Follow-ups stop once more than three interstitials have been shown by
                // showReviewOrAd in this activity instance.
                if (adShowCount <= 3) {
                    val sharedPreferences: SharedPreferences =
                        getSharedPreferences("PERMISSION", Context.MODE_PRIVATE)
                    // Reads the flag stored under "PERMISSION"/"PERMISSIONKEY"; it is false when
                    // never written.
                    val permission: Boolean = sharedPreferences.getBoolean("PERMISSIONKEY", false)

                    // The stored flag takes priority over homeWallpaperSet: when both are true,
                    // the runnable gets INITIAL_COUNT (0), not 1. Either way it is posted to the
                    // main looper with a 1000 ms delay.
                    if (permission) {
                        // Storage permission was granted earlier
                        Handler(Looper.getMainLooper()).postDelayed(
                            WallpaperRefreshRunnable(
                                this@SammFullScreenWallpaper,
                                INITIAL_COUNT
                            ), 1000
                        )
                    } else if (homeWallpaperSet) {
                        // Home wallpaper was set
                        Handler(Looper.getMainLooper()).postDelayed(
                            WallpaperRefreshRunnable(
                                this@SammFullScreenWallpaper,
                                1
                            ), 1000
                        )
                    } else {
                        Log.d("TAG", "Ads Ratting Nothing!")
                    }
                }
            }
        }
    }

    companion object {
        /**
         * onBackPressed compares nextInt(2) against this 0, and ActionTask passes it to
         * WallpaperRefreshRunnable.
         */
        const val INITIAL_COUNT: Int = 0
    }
}
