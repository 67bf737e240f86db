/*
 * Shows a grid of wallpapers and opens one full screen when it is selected. onCreateView inflates
 * the layout, registers an ad display task with the activity helper, and wires a grid layout
 * manager and adapter to the RecyclerView. The fragment passes itself to the adapter as the
 * selection listener, so selections come back through openFullScreen.
 */
package app.wallpaper

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.WallpaperRepository
import app.listeners.WallpaperSelectionListener
import app.settings.AdDisplayTask
import adsdk.ActivityHelper
import com.m10.m20.m30.m40.samsung.wallpaper.R
import com.m10.m20.m30.m40.samsung.wallpaper.wallpaperfullscreen.SammFullScreenWallpaper

class WallpaperGridFragment : Fragment(), WallpaperSelectionListener {
    private var viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops cached views along with the destroyed view hierarchy.
        viewCache.clear()
    }

    override fun openFullScreen(position: Int, item: WallpaperItem) {
        try {
            val intent = Intent(context, SammFullScreenWallpaper::class.java)
            // Only the index is sent, not the item, so the receiving activity has to look the
            // wallpaper up by position.
            intent.putExtra("wallpaperPosition", position)
            context?.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Shows the exception message as a long toast. The safe call skips it if the fragment
            // is detached.
            context?.let { Toast.makeText(it, e.message.toString(), Toast.LENGTH_LONG).show() }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.wallpaper_grid_fragment_samm, container, false)
        // These casts throw if the fragment has no host.
        val context = this.context as Context
        val activity = this.activity as Activity
        ActivityHelper.initialize(activity, AdDisplayTask(activity, this, view))
        // The column count comes from an integer resource, so it can differ by device
        // configuration.
        val gridLayoutManager = GridLayoutManager(activity, this.resources.getInteger(R.integer.span_wallpaper))
        val wallpaperAdapter = WallpaperAdapter(context, WallpaperRepository.getWallpapers(context), this)
        view.findViewById<RecyclerView>(R.id.recyclerView_wallpaper).layoutManager = gridLayoutManager
        view.findViewById<RecyclerView>(R.id.recyclerView_wallpaper).adapter = wallpaperAdapter
        return view
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
