/*
 * Kotlin no-argument function object that sets the home wallpaper on the screen it was built with
 * and returns Unit.
 */
package app.wallpaper.actions;

import kotlin.jvm.internal.Lambda;

import com.m10.m20.m30.m40.samsung.wallpaper.wallpaperfullscreen.SammFullScreenWallpaper;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class WallpaperReloadAction extends Lambda<Unit> implements Function0<Unit> {
    public final SammFullScreenWallpaper wallpaper;

    public WallpaperReloadAction(SammFullScreenWallpaper wallpaper) {
        // The arity of 0 passed to Lambda matches Function0.
        super(0);
        this.wallpaper = wallpaper;
    }

    @Override
    public Unit invoke() {
        wallpaper.setHomeWallpaper();
        return Unit.INSTANCE;
    }
}
