/*
 * Builds the settings screen: a vertical list of six fixed entries with dividers, and a banner
 * slot whose ad is added only after the ads SDK reports initialization. Row clicks arrive in
 * onSettingItemClick as the row index. Each index maps to one SettingFunctions action, so the
 * order of the cases must match the order in which onCreateView adds the items. settingFunctions
 * is assigned in onCreateView and is then read by the click handler.
 */
package app.settings

import adsdk.ActivityHelper
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callbacks.SettingItemClickListener
import com.m10.m20.m30.m40.samsung.wallpaper.R

class SettingsFragment : Fragment(), SettingItemClickListener {
    private val viewCache = mutableMapOf<Int, View>()
    private lateinit var settingFunctions: SettingFunctions

    @SuppressLint("UseSwitchCompatOrMaterialCode")
    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.setting_fragment_samm, group, false)
        // A null activity would make these casts throw. onCreateView runs while the fragment is
        // attached.
        val context: Context = this.activity as Context
        val activity = this.activity as Activity

        settingFunctions = SettingFunctions(context)

        view.findViewById<RecyclerView>(R.id.recyclerView_setting).run {
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        }

        view.findViewById<RecyclerView>(R.id.recyclerView_setting).run {

            addItemDecoration(
                DividerItemDecoration(
                    view.findViewById<RecyclerView>(R.id.recyclerView_setting).context,
                    RecyclerView.VERTICAL
                ))
        }

        val subtitleFunctions = SettingFunctions(context)
        val settingItems: MutableList<SettingItem> = mutableListOf()
        // The storage and version subtitles are computed once here, at view creation, and are not
        // refreshed afterwards.
        settingItems.add(SettingItem(R.drawable.ic_storage,"Storage Location",subtitleFunctions.getStorageLocation()))
        settingItems.add(SettingItem(R.drawable.ic_share_setting,"Recommend","Share this app to your friends/family"))
        settingItems.add(SettingItem(R.drawable.ic_rate_review,"Rate this app","Rate us with 5 stars if you like this app"))
        settingItems.add(SettingItem(R.drawable.ic_feedback,"Feedback","Write mail to our support team"))
        settingItems.add(SettingItem(R.drawable.ic_apps,"More Apps","Try our More Application"))
        settingItems.add(SettingItem(R.drawable.ic_android,"App Version",subtitleFunctions.getAppVersion()))

        // The adapter reports clicks back to this fragment, which acts as its
        // SettingItemClickListener.
        val adapter = SettingAdapter(context, settingItems, this)
        view.findViewById<RecyclerView>(R.id.recyclerView_setting).adapter = adapter

        val ads: FrameLayout = view.findViewById(R.id.ad_view_container)
        // Passing this fragment and the FrameLayout selects the settings branch of AdDisplayTask,
        // which appends the banner to this container once initialization completes.
        ActivityHelper.initialize(activity, AdDisplayTask(activity, this, ads))
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    override fun onSettingItemClick(position: Int) {
        when (position) {
            // context ?: return leaves the handler without showing a toast when the fragment is no
            // longer attached.
            0 -> Toast.makeText(context ?: return, settingFunctions.getStorageLocation(), Toast.LENGTH_LONG)
                .show()

            1 -> settingFunctions.recommendToFriends()

            2 -> settingFunctions.rateApp()

            3 -> settingFunctions.giveFeedback()

            // Position 4 ("More Apps") opens the developer's store page.
            4 -> settingFunctions.openDeveloperPage()

            // Shows the same version string that the App Version row displays as its subtitle.
            5 -> Toast.makeText(context ?: return, settingFunctions.getAppVersion(), Toast.LENGTH_LONG)
                .show()

            else -> Toast.makeText(context ?: return, "Not Found Error", Toast.LENGTH_LONG)
                .show()
        }
    }

}
