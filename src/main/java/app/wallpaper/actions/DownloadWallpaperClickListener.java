/*
 * Handles the download option of the bottom sheet: it checks free space on external storage, shows
 * a no-space alert when it is below the threshold, and otherwise runs CropWallpaperAction inside
 * the screen's ProgressTask. Either way the sheet is dismissed afterwards.
 */
package app.wallpaper.actions;

import android.os.Environment;
import android.util.Log;
import android.view.View;

import app.ads.NoSpaceAlert;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.m10.m20.m30.m40.samsung.wallpaper.R;
import com.m10.m20.m30.m40.samsung.wallpaper.wallpaperfullscreen.SammFullScreenWallpaper;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class DownloadWallpaperClickListener implements View.OnClickListener {
    public final SammFullScreenWallpaper wallpaper;
    public final BottomSheetDialog bottomSheetDialog;

    public DownloadWallpaperClickListener(SammFullScreenWallpaper wallpaper, BottomSheetDialog bottomSheetDialog) {
        this.wallpaper = wallpaper;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(wallpaper, "this$0");
        Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
        // Free space is read once for the log and again for the check, so the two values can
        // differ if storage changes in between.
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        Intrinsics.checkNotNullExpressionValue(externalStorageDirectory, "getExternalStorageDirectory()");
        Log.i("Space", Intrinsics.stringPlus("Space : ", Long.valueOf(externalStorageDirectory.getFreeSpace())));
        File storageDirectory = Environment.getExternalStorageDirectory();
        Intrinsics.checkNotNullExpressionValue(storageDirectory, "getExternalStorageDirectory()");
        // Less than about 25 MB free: warn instead of downloading
        if (storageDirectory.getFreeSpace() < 25000000L) {
            // An uninitialized noSpaceAlert throws here, so the low-space path needs it set
            // before any click.
            NoSpaceAlert alert = wallpaper.noSpaceAlert;
            if (alert == null) {
                Intrinsics.throwUninitializedPropertyAccessException("noSpaceAlert");
                throw null;
            }
            // For example, 20,000,000 free bytes takes this path; the message becomes "Download
            // Wallpaper " followed by the not_enough_msg string.
            String title = wallpaper.getString(R.string.not_enough_title);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.not_enough_title)");
            alert.show(title, Intrinsics.stringPlus("Download Wallpaper ", wallpaper.getString(R.string.not_enough_msg)));
        } else {
            // At 30,000,000 free bytes the download path runs here instead; ProgressTask is an
            // inner class of the screen.
            wallpaper.new ProgressTask("please wait...", new CropWallpaperAction(wallpaper)).execute(new String[0]);
        }
        // Reached after either branch, so the sheet closes whether the alert or the task was
        // started.
        bottomSheetDialog.dismiss();
    }
}
