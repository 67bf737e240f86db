package app.wallpaper.actions;

import lambdas.Lambda;

import com.m10.m20.m30.m40.samsung.wallpaper.wallpaperfullscreen.SammFullScreenWallpaper;

import core.Unit;

import functions.TaskCallback;

/**
 * Despite its name, it calls reloadWallpaper, not refreshWallpaper, matching
 * WallpaperReloadAction.
 */
public final class WallpaperRefreshAction extends Lambda implements TaskCallback {
    public final SammFullScreenWallpaper wallpaper;

    public WallpaperRefreshAction(SammFullScreenWallpaper wallpaper) {
        super(0);
        this.wallpaper = wallpaper;
    }

    @Override
    public Object invoke() {
        // Always yields Unit; callers get no result from the reload.
        SammFullScreenWallpaper.reloadWallpaper(wallpaper);
        return Unit.INSTANCE;
    }
}
