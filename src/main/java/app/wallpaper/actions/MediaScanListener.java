/*
 * Logs each media-scan completion under the ExternalStorage tag: first the scanned path, then the
 * resulting uri.
 */
package app.wallpaper.actions;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * Holds no state, so one shared instance serves every scan request.
     */
    public static final MediaScanListener INSTANCE = new MediaScanListener();

    @Override // android.media.MediaScannerConnection.OnScanCompletedListener
    public final void onScanCompleted(String path, Uri uri) {
        Log.i("ExternalStorage", "Scanned " + path + ':');
        Log.i("ExternalStorage", Intrinsics.stringPlus("-> uri=", uri));
    }
}
