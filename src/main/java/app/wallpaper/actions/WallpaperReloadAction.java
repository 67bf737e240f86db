package app.wallpaper.actions;

import lambdas.Lambda;

import com.m10.m20.m30.m40.samsung.wallpaper.wallpaperfullscreen.SammFullScreenWallpaper;

import core.Unit;

import functions.TaskCallback;

/**
 * Zero-argument callback that reloads the wallpaper when invoked; always yields Unit.
 */
public final class WallpaperReloadAction extends Lambda implements TaskCallback {
    public final SammFullScreenWallpaper wallpaper;

    public WallpaperReloadAction(SammFullScreenWallpaper wallpaper) {
        super(0);
        this.wallpaper = wallpaper;
    }

    @Override
    public Object invoke() {
        // Static call with the screen passed explicitly; the reload runs on whatever thread
        // invokes this.
        SammFullScreenWallpaper.reloadWallpaper(wallpaper);
        return Unit.INSTANCE;
    }
}
