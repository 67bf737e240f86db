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
     * Selects the target: 0 is home, 1 is lock, and any other value falls to the default branch,
     * which applies to both.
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
                SammCropActivity activity = this.activity;
                Dialog dialogLoad = this.dialog;
                Bitmap bitmap = this.bitmap;
                int i = SammCropActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(dialogLoad, "$dialogLoad");
                Intrinsics.checkNotNullParameter(bitmap, "$bitmap");
                // The task is only started here; the result is set and the activity finished right
                // after, without waiting for the wallpaper to be applied.
                activity.new SetWallpaperTask(new HomeWallpaperAction(activity, bitmap)).execute(new String[0]);
                dialogLoad.dismiss();
                Intent intent = new Intent();
                intent.putExtra("tag", "home");
                // The "tag" extra tells the caller which target was chosen.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;

            case 1:
                // Apply cropped bitmap to lock screen
                SammCropActivity activity1 = this.activity;
                Dialog dialogLoad1 = this.dialog;
                Bitmap lockBitmap = this.bitmap;
                int i1 = SammCropActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity1, "this$0");
                Intrinsics.checkNotNullParameter(dialogLoad1, "$dialogLoad");
                Intrinsics.checkNotNullParameter(lockBitmap, "$bitmap");
                // Same order as the home branch: start the task, dismiss the dialog, then return
                // the "lock" tag and finish.
                activity1.new SetWallpaperTask(new LockWallpaperAction(activity1, lockBitmap)).execute(new String[0]);
                dialogLoad1.dismiss();
                Intent lockIntent = new Intent();
                lockIntent.putExtra("tag", "lock");
                activity1.setResult(Activity.RESULT_OK, lockIntent);
                activity1.finish();
                break;

            default:
                // Apply cropped bitmap to both home and lock screen
                SammCropActivity activity2 = this.activity;
                Dialog dialogLoad2 = this.dialog;
                Bitmap fullBitmap = this.bitmap;
                int i2 = SammCropActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                Intrinsics.checkNotNullParameter(dialogLoad2, "$dialogLoad");
                Intrinsics.checkNotNullParameter(fullBitmap, "$bitmap");
                // Any kind other than 0 or 1 ends up here, so an unexpected value still applies to
                // both screens.
                activity2.new SetWallpaperTask(new HomeAndLockWallpaperAction(activity2, fullBitmap)).execute(new String[0]);
                dialogLoad2.dismiss();
                Intent bothIntent = new Intent();
                bothIntent.putExtra("tag", "home_and_lock");
                activity2.setResult(Activity.RESULT_OK, bothIntent);
                activity2.finish();
                break;
        }
    }
}
