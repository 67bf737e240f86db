package app.ads

import android.content.Context
import app.wallpaper.WallpaperItem

/** The wallpapers bundled in drawable-nodpi (decoded at their own size) as wallpaper_1, wallpaper_2, ... in that order. */
object WallpaperRepository {

    /** The drawable resource of the wallpaper at [position], or null past the last one. */
    fun getResourceId(context: Context, position: Int): Int? =
        context.resources.getIdentifier("wallpaper_${position + 1}", "drawable", context.packageName)
            .takeIf { it != 0 }

    /**
     * Probes wallpaper_1, wallpaper_2, ... until a name is missing. A gap in the numbering ends
     * the list there, and if wallpaper_1 is missing the list is empty.
     */
    fun getWallpapers(context: Context): ArrayList<WallpaperItem> {
        val wallpapers = ArrayList<WallpaperItem>()
        while (true) {
            wallpapers.add(WallpaperItem(getResourceId(context, wallpapers.size) ?: return wallpapers))
        }
    }
}
