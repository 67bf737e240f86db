package app.wallpaper.actions;

import android.view.View;

import app.settings.SettingFunctions;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.m10.m20.m30.m40.samsung.wallpaper.wallpaperfullscreen.SammFullScreenWallpaper;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class serves two bottom-sheet options, selected by mode: 0 applies the wallpaper,
 * any other value opens the store page to rate the app.
 */
public final class SheetOptionClickListener implements View.OnClickListener {
    public final int mode;
    public final SammFullScreenWallpaper wallpaper;
    public final BottomSheetDialog bottomSheetDialog;

    public SheetOptionClickListener(SammFullScreenWallpaper wallpaper, BottomSheetDialog bottomSheetDialog, int mode) {
        this.mode = mode;
        this.wallpaper = wallpaper;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(wallpaper, "this$0");
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
                // The task runs asynchronously, so the sheet is dismissed before the wallpaper is
                // actually set.
                wallpaper.new ActionTask(wallpaper, "Wallpaper Setting...", new HomeScreenWallpaperTask(wallpaper)).execute(new String[0]);
                bottomSheetDialog.dismiss();
                break;
            default:
                Intrinsics.checkNotNullParameter(wallpaper, "this$0");
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
                SettingFunctions settingFunctions = wallpaper.settingFunctions;
                // An unset settingFunctions throws here rather than silently skipping; it must
                // be initialized before the sheet is shown.
                if (settingFunctions == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settingFunctions");
                    throw null;
                }
                // Dismissal happens only after rateApp returns; if that call throws, the
                // sheet stays open.
                settingFunctions.rateApp();
                bottomSheetDialog.dismiss();
                break;
        }
    }
}
