package app.listeners

import app.wallpaper.WallpaperItem

/** Receives a tap on a wallpaper of the grid, with its position in the list. */
interface WallpaperSelectionListener {
    /**
     * position is the index of item in the adapter's list.
     */
    fun openFullScreen(position: Int, item: WallpaperItem)
}
