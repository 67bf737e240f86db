/*
 * Turns a click on one of the apply-wallpaper choices into a background wallpaper job and closes
 * the crop screen. The kind chosen at construction selects which action object is handed to
 * SetWallpaperTask and which "tag" string goes back to the caller; each tag matches the target
 * string that action passes to applyWallpaperToTarget. In every branch the task is started first,
 * then the loading dialog is dismissed, the result is set and the activity is finished.
 */
package wallpaper.crop.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.m10.m20.m30.m40.samsung.wallpaper.cropActivity.SammCropActivity;

import kotlin.jvm.internal.Intrinsics;

// Applies the cropped bitmap to the home screen, lock screen, or both.
public final class ApplyWallpaperClickListener implements View.OnClickListener {

    /**
     * Only 0 and 1 are matched; any other value, such as 2 or -1, falls to the default branch and
     * applies the bitmap to both screens.
     */
    public final int kind; // Defines whether to apply to “home”, “lock”, or “both”

    public final SammCropActivity activity;
    public final Dialog dialog;
    public final Bitmap bitmap;

    public ApplyWallpaperClickListener(SammCropActivity activity, Dialog dialog, Bitmap bitmap, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
        this.bitmap = bitmap;
    }

    @Override
    public final void onClick(View it) {
        switch (kind) {
            case 0:
                // Apply cropped bitmap to home
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialogLoad");
                Intrinsics.checkNotNullParameter(bitmap, "$bitmap");
                // The task is started before finish so it runs with the activity and bitmap
                // already captured in the action; it is given an empty argument array.
                activity.new SetWallpaperTask(new HomeWallpaperAction(activity, bitmap)).execute(new String[0]);
                dialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("tag", "home");
                // The "tag" extra tells the caller which target was chosen.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;

            case 1:
                // Apply cropped bitmap to lock screen
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialogLoad");
                Intrinsics.checkNotNullParameter(bitmap, "$bitmap");
                activity.new SetWallpaperTask(new LockWallpaperAction(activity, bitmap)).execute(new String[0]);
                dialog.dismiss();
                Intent lockIntent = new Intent();
                lockIntent.putExtra("tag", "lock");
                activity.setResult(Activity.RESULT_OK, lockIntent);
                activity.finish();
                break;

            default:
                // Apply cropped bitmap to both home and lock screen
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialogLoad");
                Intrinsics.checkNotNullParameter(bitmap, "$bitmap");
                activity.new SetWallpaperTask(new HomeAndLockWallpaperAction(activity, bitmap)).execute(new String[0]);
                dialog.dismiss();
                Intent bothIntent = new Intent();
                bothIntent.putExtra("tag", "home_and_lock");
                activity.setResult(Activity.RESULT_OK, bothIntent);
                activity.finish();
                break;
        }
    }
}
