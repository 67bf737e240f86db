package wallpaper.crop.ui;

import android.graphics.Bitmap;

import com.m10.m20.m30.m40.samsung.wallpaper.cropActivity.SammCropActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Action to apply the cropped image as the home screen wallpaper
public final class HomeWallpaperAction extends Lambda implements Function0 {

    /**
     * Captured when the action is built; invoke runs later from SetWallpaperTask, after the click
     * handler has already finished the activity.
     */
    public final SammCropActivity activity;
    public final Bitmap bitmap;

    public HomeWallpaperAction(SammCropActivity activity, Bitmap bitmap) {
        super(0);
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public Object invoke() {
        // The "home" tag has to match the value that applyWallpaperToTarget handles.
        SammCropActivity.applyWallpaperToTarget(activity, bitmap, "home");
        return Unit.INSTANCE;
    }
}
