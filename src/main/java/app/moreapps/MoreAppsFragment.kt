/*
 * Lists other apps in a grid and opens the store page of the one tapped. onCreateView reads
 * more_app_data.json from assets, turns each entry of its "appdata" array into a MoreAppItem whose
 * icon is a raw resource id, and passes the list to MoreAppsAdapter with this fragment as click
 * listener. A JSON, index or state error shows a toast, and the grid keeps only the entries parsed
 * before it. onAppClick checks for a connected network first, then tries a market: link and falls
 * back to the web store link when no app handles it.
 */
package app.moreapps

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.MoreAppsListener
import com.m10.m20.m30.m40.samsung.wallpaper.R
import org.json.JSONException
import org.json.JSONObject

class MoreAppsFragment : Fragment(), MoreAppsListener {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.more_app_fragment_samm, container, false)
        // The non-null cast throws if the fragment has no context.
        val context = this.context as Context

        // set the recyclerview layout manager
        view.findViewById<RecyclerView>(R.id.recyclerView_more).layoutManager = GridLayoutManager(context, resources.getInteger(R.integer.span_count))
        val appList: ArrayList<MoreAppItem> = ArrayList()
        try {
            // use closes the reader once the whole file has been read into one string.
            val jsonString = context.assets.open("more_app_data.json").bufferedReader().use { it.readText() }
            val jsonArray = JSONObject(jsonString).getJSONArray("appdata")
            for (i in 0 until jsonArray.length()) {
                val jsonObject = jsonArray.getJSONObject(i)
                // A missing key makes getString throw a JSONException, which ends the loop at that
                // entry.
                val appName = jsonObject.getString("appName")
                val appIcon = jsonObject.getString("appIcon")
                val appPackageName = jsonObject.getString("appPackageName")
                // the icon is looked up by name among the raw resources
                val iconId = context.resources.getIdentifier(appIcon, "raw", context.packageName)
                appList.add(MoreAppItem(appName, iconId, appPackageName))
            }
        }
        catch (e : IndexOutOfBoundsException) {
            Toast.makeText(context, e.message.toString(), Toast.LENGTH_LONG).show()
        }
        catch (e : IllegalStateException) {
            Toast.makeText(context, e.message.toString(), Toast.LENGTH_LONG).show()

        }
        catch (e : JSONException) {
            Toast.makeText(context, e.message.toString(), Toast.LENGTH_LONG).show()
        }
       // The adapter is set even when parsing failed, possibly with an empty or partial list.
       val adapter = MoreAppsAdapter(context, appList,this)
       view.findViewById<RecyclerView>(R.id.recyclerView_more).adapter = adapter

        return view
    }

    override fun onDestroyView() {
       super.onDestroyView()
    }

    override fun onAppClick(appItem: MoreAppItem) {

        val context = this.context
        // Without a context this stays false, so the code falls through to the toast branch, which
        // then also does nothing.
        var isConnected = false
        if (context != null) {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // activeNetworkInfo is null when there is no active network, which counts as not
            // connected.
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected
        }

        if (isConnected) {
            try {
                // The market: scheme needs an installed store app; if none handles it,
                // ActivityNotFoundException is thrown.
                context?.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + appItem.appPackageName)
                    )
                )
            } catch (e: ActivityNotFoundException) {
                // The https form of the same store page can be opened by a browser.
                context?.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + appItem.appPackageName)
                    )
                )
            }
        } else {
            // let shows the error toast only when a context is present.
            context?.let {
                Toast.makeText(
                    it, getString(R.string.network_error),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
