/*
 * Shows each WallpaperItem as an inflated grid cell. Glide fills the cell's image from the item's
 * url resource, falling back to error_img when the load fails. Each bind also sets an
 * ItemClickListener built from the adapter and the position, and the wallpaperArray and listener
 * fields stay public.
 */
package app.wallpaper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.listeners.WallpaperSelectionListener
import app.moreapps.ItemClickListener
import com.bumptech.glide.Glide
import com.m10.m20.m30.m40.samsung.wallpaper.R

/** Grid of wallpaper thumbnails; a tap reaches the listener with the position and the item. */
class WallpaperAdapter(
    private val context: Context,
    @JvmField val wallpaperArray: ArrayList<WallpaperItem>,
    @JvmField val listener: WallpaperSelectionListener
) : RecyclerView.Adapter<WallpaperAdapter.WallpaperViewHolder>() {

    class WallpaperViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WallpaperViewHolder =
        WallpaperViewHolder(LayoutInflater.from(context).inflate(R.layout.wallpaper_item_samm, parent, false))

    override fun onBindViewHolder(holder: WallpaperViewHolder, position: Int) {
        /**
         * Loading into the same ImageView on rebind replaces any earlier Glide request for that
         * view, so a recycled cell does not show a stale image.
         */
        Glide.with(context).load(wallpaperArray[position].url).error(R.drawable.error_img)
            .into(holder.itemView.findViewById<ImageView>(R.id.imageView_wallpaper))
        /**
         * The listener is replaced on every bind, so a reused cell reports its current position.
         */
        holder.itemView.setOnClickListener(ItemClickListener(this, position))
    }

    override fun getItemCount(): Int = wallpaperArray.size
}
