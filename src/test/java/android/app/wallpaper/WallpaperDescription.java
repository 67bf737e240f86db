package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 type in its method signatures, and SDK 35's
 * android-all lacks it, so WallpaperManager fails to initialize (robolectric/robolectric#11520). This empty
 * class on the test classpath lets the shadow load; nothing here uses it.
 */
public final class WallpaperDescription {
}
