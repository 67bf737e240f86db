/*
 * Click handler for the lock-screen option of the bottom sheet, wired to the fullscreen wallpaper
 * screen and its sheet at construction.
 */
package app.wallpaper.actions;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.m10.m20.m30.m40.samsung.wallpaper.wallpaperfullscreen.SammFullScreenWallpaper;

import kotlin.jvm.internal.Intrinsics;

/**
 * Applies the wallpaper through LockScreenWallpaperTask and closes the sheet that offered the option.
 */
public final class ApplyWallpaperClickListener implements View.OnClickListener {
    public final SammFullScreenWallpaper wallpaper;
    public final BottomSheetDialog bottomSheetDialog;

    public ApplyWallpaperClickListener(SammFullScreenWallpaper wallpaper, BottomSheetDialog bottomSheetDialog) {
        this.wallpaper = wallpaper;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(wallpaper, "this$0");
        Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
        // Runs LockScreenWallpaperTask inside the screen's ActionTask labelled "Wallpaper
        // Setting...", with an empty argument array.
        wallpaper.new ActionTask(wallpaper, "Wallpaper Setting...", new LockScreenWallpaperTask(wallpaper)).execute(new String[0]);
        // Closed right after the task is handed off, in the same click.
        bottomSheetDialog.dismiss();
    }
}
