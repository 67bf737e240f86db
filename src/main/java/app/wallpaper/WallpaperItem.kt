package app.wallpaper

/** A bundled wallpaper; url is the raw resource that Glide loads. */
class WallpaperItem(@JvmField val url: Int)
