/*
 * Turns each SettingItem into one inflated row. onCreateViewHolder inflates a bare row, and
 * onBindViewHolder fills its icon, title and subtitle from the item at that position. It then
 * attaches an ItemClickListener built from this adapter and that position.
 */
package app.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.moreapps.ItemClickListener
import callbacks.SettingItemClickListener
import com.m10.m20.m30.m40.samsung.wallpaper.R

/** Lists the settings rows; a tap on a row reaches the listener with its position. */
class SettingAdapter(
    private val context: Context,
    private val settingItems: List<SettingItem>,
    @JvmField val listener: SettingItemClickListener
) : RecyclerView.Adapter<SettingAdapter.SettingViewHolder>() {

    /**
     * Keeps no view references, so every bind looks up the three child views by id again.
     */
    class SettingViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingViewHolder =
        SettingViewHolder(LayoutInflater.from(context).inflate(R.layout.setting_item_samm, parent, false))

    override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
        /**
         * RecyclerView passes only positions below getItemCount, which is settingItems.size, so
         * this index stays in range.
         */
        val item = settingItems[position]
        holder.itemView.findViewById<ImageView>(R.id.setting_icon).setImageResource(item.icon)
        holder.itemView.findViewById<TextView>(R.id.setting_title).text = item.title
        holder.itemView.findViewById<TextView>(R.id.setting_subtitle).text = item.subtitle
        /**
         * A new listener is set on each bind, so a recycled row carries the position of its latest
         * item, not the one it was first made for.
         */
        holder.itemView.setOnClickListener(ItemClickListener(this, position))
    }

    override fun getItemCount(): Int = settingItems.size
}
