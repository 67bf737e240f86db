/*
 * Handles the bottom-sheet option that applies the wallpaper through HomeAndLockWallpaperTask: it
 * starts an ActionTask on the fullscreen screen with a progress label and then closes the sheet.
 */
package app.wallpaper.actions;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.m10.m20.m30.m40.samsung.wallpaper.wallpaperfullscreen.SammFullScreenWallpaper;

import kotlin.jvm.internal.Intrinsics;

/**
 * Same flow as ApplyWallpaperClickListener, but hands the task HomeAndLockWallpaperTask instead.
 */
public final class ApplyWallpaperAltClickListener implements View.OnClickListener {
    public final SammFullScreenWallpaper wallpaper;
    public final BottomSheetDialog bottomSheetDialog;

    public ApplyWallpaperAltClickListener(SammFullScreenWallpaper wallpaper, BottomSheetDialog bottomSheetDialog) {
        this.wallpaper = wallpaper;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(wallpaper, "this$0");
        Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
        // ActionTask is an inner class of the screen, hence the wallpaper.new form; it receives an
        // empty argument array.
        wallpaper.new ActionTask(wallpaper, "Wallpaper Setting...", new HomeAndLockWallpaperTask(wallpaper)).execute(new String[0]);
        // The sheet closes as soon as execute returns.
        bottomSheetDialog.dismiss();
    }
}
