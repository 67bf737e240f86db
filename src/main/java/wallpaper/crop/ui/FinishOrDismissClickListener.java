/*
 * Closes either the crop activity or a dialog on click, with the constructor used setting the kind
 * and the object that onClick casts back and closes.
 */
package wallpaper.crop.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.m10.m20.m30.m40.samsung.wallpaper.cropActivity.SammCropActivity;

import kotlin.jvm.internal.Intrinsics;

// Finishes the activity or dismisses the dialog on click.
public final class FinishOrDismissClickListener implements View.OnClickListener {

    /**
     * Any value other than 0 is treated as a dialog; the two constructors only ever set 0 or 1.
     */
    public final int kind; // 0 → finish activity, 1 → dismiss dialog
    public final Object target;

    public FinishOrDismissClickListener(SammCropActivity activity) {
        this.kind = 0; // Used to finish the activity
        this.target = activity;
    }

    public FinishOrDismissClickListener(Dialog dialog) {
        this.kind = 1; // Used to dismiss the dialog
        this.target = dialog;
    }

    @Override
    public final void onClick(View it) {
        switch (kind) {
            case 0:
                // The cast relies on kind 0 being set only by the activity constructor, which
                // stores a SammCropActivity.
                Activity activity = (SammCropActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                break;
            default:
                Dialog dialogLoad = (Dialog) target;
                Intrinsics.checkNotNullParameter(dialogLoad, "$dialogLoad");
                dialogLoad.dismiss();
                break;
        }
    }
}
