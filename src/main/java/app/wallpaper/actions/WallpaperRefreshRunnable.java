/*
 * Runnable that shows a review prompt or ad on the fullscreen wallpaper screen. Mode 0 does only
 * that, while any other mode also clears the screen's isTaskRunning flag.
 */
package app.wallpaper.actions;

import com.m10.m20.m30.m40.samsung.wallpaper.wallpaperfullscreen.SammFullScreenWallpaper;

import kotlin.jvm.internal.Intrinsics;

public final class WallpaperRefreshRunnable implements Runnable {
    public final int mode;
    public final SammFullScreenWallpaper wallpaper;

    public WallpaperRefreshRunnable(SammFullScreenWallpaper wallpaper, int mode) {
        this.mode = mode;
        this.wallpaper = wallpaper;
    }

    @Override
    public final void run() {
        // Only the exact value 0 skips the flag reset; negative or larger modes take the default
        // branch.
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(wallpaper, "this$0");
                wallpaper.showReviewOrAd();
                break;
            default:
                Intrinsics.checkNotNullParameter(wallpaper, "this$0");
                wallpaper.showReviewOrAd();
                // Cleared after the refresh, so isTaskRunning stays true while showReviewOrAd
                // runs.
                wallpaper.isTaskRunning = false;
                break;
        }
    }
}
