/*
 * Handles the confirm click on two screens, with the constructor used fixing the kind and the pair
 * of objects that onClick later casts back. On the crop screen it takes the cropped image, scales
 * it to the wallpaper size and opens the set-wallpaper dialog, showing any exception message as a
 * toast. On the full-screen screen it checks free external storage, shows either a no-space alert
 * or starts a progress task with SetWallpaperAction, and then dismisses the bottom sheet.
 */
package wallpaper.crop.ui;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.ads.NoSpaceAlert;
import app.wallpaper.actions.SetWallpaperAction;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.m10.m20.m30.m40.samsung.wallpaper.R;
import com.m10.m20.m30.m40.samsung.wallpaper.cropActivity.SammCropActivity;
import com.m10.m20.m30.m40.samsung.wallpaper.wallpaperfullscreen.SammFullScreenWallpaper;
import com.canhub.cropper.CropImageView;


import kotlin.jvm.internal.Intrinsics;

public final class ConfirmCropClickListener implements View.OnClickListener {

    public final int kind; // 0: crop activity, 1: full-screen wallpaper

    /**
     * Both fields are stored as Object, so the casts in onClick hold only because each constructor
     * pairs the matching types with its kind.
     */
    public final Object target; // Either SammCropActivity or SammFullScreenWallpaper
    public final Object extra;  // Either WallpaperManager or bottom sheet dialog

    public ConfirmCropClickListener(SammCropActivity activity, WallpaperManager wallpaperManager) {
        this.kind = 0; // crop the image first, then call the method to set wallpaper
        this.target = activity;
        this.extra = wallpaperManager;
    }

    public ConfirmCropClickListener(SammFullScreenWallpaper fullScreenWallpaper, BottomSheetDialog bottomSheetDialog) {
        this.kind = 1; // check free space before starting the wallpaper task
        this.target = fullScreenWallpaper;
        this.extra = bottomSheetDialog;
    }

    @Override
    public final void onClick(View it) {
        switch (kind) {
            case 0:
                SammCropActivity activity = (SammCropActivity) target;
                WallpaperManager wallpaperManager = (WallpaperManager) extra;

                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The crop is taken at click time from the CropImageView found through
                // getCachedView, so it reflects the current crop frame.
                Bitmap bitmap = ((CropImageView) activity.getCachedView(R.id.cropImageView)).getCroppedImage();
                String message;
                try {
                    // A null bitmap or wallpaper manager makes these checks throw, which lands in
                    // the catch blocks below and ends in a toast instead of the dialog.
                    Intrinsics.checkNotNullExpressionValue(bitmap, "getBitmap");
                    Intrinsics.checkNotNullExpressionValue(wallpaperManager, "wallpaperManager");
                    Bitmap resizedBitmap = activity.scaleToWallpaperSize(bitmap, wallpaperManager);
                    activity.showSetWallpaperDialog(resizedBitmap);
                    // Returning here on success skips the toast below.
                    return;
                } catch (NullPointerException e2) {
                    message = e2.getMessage();
                } catch (Exception e3) {
                    message = e3.getMessage();
                }
                // String.valueOf turns a null exception message into the text "null" so the toast
                // never receives null.
                Toast.makeText(activity, String.valueOf(message), Toast.LENGTH_LONG).show();
                return;

            default:
                SammFullScreenWallpaper wallpaperActivity = (SammFullScreenWallpaper) target;
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) extra;

                Intrinsics.checkNotNullParameter(wallpaperActivity, "this$0");
                Intrinsics.checkNotNullParameter(bottomSheetDialog, "$bottomSheetDialog");
                Log.i("Space", "Space : " + Environment.getExternalStorageDirectory().getFreeSpace());
                // getFreeSpace reports bytes, so the cut-off is 25,000,000 bytes: with 10,000,000
                // free the alert is shown, with 30,000,000 free the task starts.
                if (Environment.getExternalStorageDirectory().getFreeSpace() < 25000000) {
                    NoSpaceAlert noSpaceAlert = wallpaperActivity.noSpaceAlert;
                    // An alert that was never assigned raises an uninitialized-property exception
                    // instead of silently skipping the warning.
                    if (noSpaceAlert == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("noSpaceAlert");
                        throw null;
                    }
                    String string = wallpaperActivity.getString(R.string.not_enough_title);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.not_enough_title)");
                    noSpaceAlert.show(string, Intrinsics.stringPlus("Download Wallpaper ", wallpaperActivity.getString(R.string.not_enough_msg)));
                } else {
                    wallpaperActivity.new ProgressTask("please wait...", new SetWallpaperAction(wallpaperActivity)).execute(new String[0]);

                }
                // Runs after both branches, so the sheet closes whether the alert was shown or the
                // task was started.
                bottomSheetDialog.dismiss();
                return;
        }
    }
}
