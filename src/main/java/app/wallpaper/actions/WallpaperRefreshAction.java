package app.wallpaper.actions;

import kotlin.jvm.internal.Lambda;

import com.m10.m20.m30.m40.samsung.wallpaper.wallpaperfullscreen.SammFullScreenWallpaper;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Despite its name, it sets the home wallpaper rather than showing the review or ad, matching
 * WallpaperReloadAction.
 */
public final class WallpaperRefreshAction extends Lambda<Unit> implements Function0<Unit> {
    public final SammFullScreenWallpaper wallpaper;

    public WallpaperRefreshAction(SammFullScreenWallpaper wallpaper) {
        super(0);
        this.wallpaper = wallpaper;
    }

    @Override
    public Unit invoke() {
        // Always yields Unit; callers get no result from the reload.
        wallpaper.setHomeWallpaper();
        return Unit.INSTANCE;
    }
}
