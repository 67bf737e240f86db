/*
 * Carries out the settings-screen actions: sharing the app, opening its store listing, composing a
 * feedback mail, opening the developer page, and reading the storage path and version string for
 * display. Each network-bound action first checks the active network. When there is none, it shows
 * the network_error string as a long toast and launches nothing. The wrapped object is kept as
 * Any. logEvent casts it to AnalyticsBridge and every other method casts it to Context, so an
 * instance only suits the methods whose cast matches the object it was built from.
 */
package app.settings

import analytics.AnalyticsBridge
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.widget.Toast
import com.m10.m20.m30.m40.samsung.wallpaper.R
import java.io.IOException
import logging.EventLogger

class SettingFunctions private constructor(val context: Any) : EventLogger {

    /**
     * The public constructors fix the two accepted wrapped types, and the private one keeps the
     * value untyped.
     */
    constructor(context: Context) : this(context as Any)

    constructor(connector: AnalyticsBridge) : this(connector as Any)

    fun recommendToFriends() {
        val connMgr =
            (context as Context).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when no network is active. The null check must run first so
        // that isConnected is never read on null.
        val networkInfo: NetworkInfo? = connMgr.activeNetworkInfo
        var result = ""
        if (networkInfo != null && networkInfo.isConnected) {
            try {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                // The body is the app name sentence, a blank line, then the store link built from
                // this package name. trimMargin strips the indentation up to each leading '|'.
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    """
                    |Let me Recommend you ${(context as Context).getString(R.string.app_name)} Application
                    |
                    |https://play.google.com/store/apps/details?id=${(context as Context).packageName}
                """.trimMargin()
                )
                (context as Context).startActivity(Intent.createChooser(shareIntent, "Share vai"))
            } catch (e: Exception) {
                // Any failure to start the chooser is shown as the exception message. A null
                // message turns into the text "null" through toString.
                result = e.message.toString()
                Toast.makeText((context as Context), result, Toast.LENGTH_LONG).show()
            }
        } else {
            result = (context as Context).getString(R.string.network_error)
            Toast.makeText((context as Context), result, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Tries the market: scheme first so that an installed store app opens the listing. If no
     * activity handles it, the ActivityNotFoundException branch opens the web listing instead.
     */
    fun rateApp() {
        val connMgr =
            (context as Context).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo: NetworkInfo? = connMgr.activeNetworkInfo
        var result = ""
        if (networkInfo != null && networkInfo.isConnected) {
            try {
                (context as Context).startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=${(context as Context).packageName}")
                    )
                )

            } catch (e: ActivityNotFoundException) {
                (context as Context).startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=${(context as Context).packageName}")
                    )
                )
            } catch (e: IOException) {
                result = e.message.toString()
                Toast.makeText((context as Context), result, Toast.LENGTH_LONG).show()
            }
        } else {
            result = (context as Context).getString(R.string.network_error)
            Toast.makeText((context as Context), result, Toast.LENGTH_LONG).show()
        }
    }

    fun giveFeedback() {
        val connMgr =
            (context as Context).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo: NetworkInfo? = connMgr.activeNetworkInfo
        var result = ""
        if (networkInfo != null && networkInfo.isConnected) {
            val manager = (context as Context).packageManager
            // Probing the fixed mail package with getPackageInfo decides the branch.
            // NameNotFoundException means the package is absent, and the user is asked to install
            // it rather than being shown a chooser.
            var gmailInstalled = true
            try {
                manager.getPackageInfo(
                    "com.google.android.gm",
                    0
                )
            } catch (e: PackageManager.NameNotFoundException) {
                gmailInstalled = false
            }

            if (gmailInstalled) {
                val emailIntent = Intent(Intent.ACTION_SEND)
                emailIntent.putExtra(
                    Intent.EXTRA_EMAIL,
                    arrayOf("feedback@mail.example")
                ) // recipients
                // The subject and body are left empty for the user to fill in.
                emailIntent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    ""
                )
                emailIntent.putExtra(Intent.EXTRA_TEXT, "")
                emailIntent.type = "message/rfc822"
                emailIntent.setPackage("com.google.android.gm") // to open only the Gmail app
                // The package can be present yet have no activity for this intent, so
                // ActivityNotFoundException is still caught and reported with a short toast.
                try {
                    (context as Context).startActivity(emailIntent)
                } catch (ex: ActivityNotFoundException) {
                    ex.printStackTrace()
                    Toast.makeText((context as Context), "Not Found", Toast.LENGTH_SHORT).show()
                }
            } else {
                result = "Please Download Gmail App and try to give feedback again"
                Toast.makeText((context as Context), result, Toast.LENGTH_LONG).show()
            }
        } else {
            result = (context as Context).getString(R.string.network_error)
            Toast.makeText((context as Context), result, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Before Android 10 (Q), the result is the storage_location_text prefix followed directly by
     * the app name. From Q on, the standard Pictures directory name is inserted, giving prefix +
     * Pictures/ + app name.
     */
    fun getStorageLocation(): String {
        val result = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            (context as Context).getString(R.string.storage_location_text) + (context as Context).getString(
                R.string.app_name
            )
        } else {
            (context as Context).getString(R.string.storage_location_text) +
                    "${Environment.DIRECTORY_PICTURES}/${
                        (context as Context).getString(R.string.app_name)
                    }"
        }
        return result
    }

    fun getAppVersion(): String {
        // Looks up this app's own package, which is installed while the code runs, so the lookup
        // is not wrapped in a try block.
        val pInfo: PackageInfo = (context as Context).packageManager.getPackageInfo(
            (context as Context).packageName,
            0
        )
        val versionName: String = pInfo.versionName
        return versionName
    }

    /**
     * Opens the developer's store search (market:) and falls back to the
     * web developer page when no store app handles it.
     */
    fun openDeveloperPage() {
        // Uses the same offline guard as the other store actions: without a connected network,
        // only the error toast appears.
        val connMgr =
            (context as Context).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo: NetworkInfo? = connMgr.activeNetworkInfo
        var result = ""
        if (networkInfo != null && networkInfo.isConnected) {
            try {
                (context as Context).startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://search?q=pub:${(context as Context).getString(R.string.developer_name)}")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                (context as Context).startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=${(context as Context).getString(R.string.developer_name)}")
                    )
                )
            } catch (e: IOException) {
                result = e.message.toString()
                Toast.makeText((context as Context), result, Toast.LENGTH_LONG).show()
            }
        } else {
            result = (context as Context).getString(R.string.network_error)
            Toast.makeText((context as Context), result, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Forwards every event to the wrapped bridge with the fixed first argument "clx". This
     * requires the instance to have been built from an AnalyticsBridge, otherwise the cast throws
     * ClassCastException.
     */
    override fun logEvent(eventName: String, params: Bundle) {
        (context as AnalyticsBridge).logEvent("clx", eventName, params)
    }

}
