/*
 * Holds a SammCropActivity and a bitmap as a zero-argument function whose invoke calls
 * applyWallpaperToTarget with the "home_and_lock" target and returns Unit.
 */
package wallpaper.crop.ui;

import android.graphics.Bitmap;

import com.m10.m20.m30.m40.samsung.wallpaper.cropActivity.SammCropActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Applies one bitmap to both screens in a single action, run by SetWallpaperTask.
 */
public final class HomeAndLockWallpaperAction extends Lambda implements Function0 {

    public final SammCropActivity activity;
    public final Bitmap bitmap;

    public HomeAndLockWallpaperAction(SammCropActivity activity, Bitmap bitmap) {
        // Arity 0 tells the Lambda base class that invoke takes no arguments, matching Function0.
        super(0);
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public Object invoke() {
        SammCropActivity.applyWallpaperToTarget(activity, bitmap, "home_and_lock");
        return Unit.INSTANCE;
    }
}
