/*
 * Holds the crop activity and bitmap until invoked, then calls applyWallpaperToTarget with the
 * "lock" target and returns Unit, because Function0 needs a return value.
 */
package wallpaper.crop.ui;

import android.graphics.Bitmap;

import com.m10.m20.m30.m40.samsung.wallpaper.cropActivity.SammCropActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lock-screen counterpart of HomeWallpaperAction, passed to SetWallpaperTask and invoked by it.
 */
public final class LockWallpaperAction extends Lambda implements Function0 {

    public final SammCropActivity activity;
    public final Bitmap bitmap;

    public LockWallpaperAction(SammCropActivity activity, Bitmap bitmap) {
        // Arity 0 tells the Lambda base class that invoke takes no arguments.
        super(0);
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public Object invoke() {
        SammCropActivity.applyWallpaperToTarget(activity, bitmap, "lock");
        return Unit.INSTANCE;
    }
}
