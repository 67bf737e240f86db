package com.m10.m20.m30.m40.samsung.wallpaper

import android.app.Activity
import android.app.WallpaperManager
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowWallpaperManager
import org.robolectric.util.ReflectionHelpers
import java.io.File

/** Idles the main looper until [done] holds; background tasks post their results to it. */
fun idleUntil(timeoutMs: Long = 10_000, state: () -> Any? = { null }, done: () -> Boolean) {
    // Uses a wall-clock deadline, because background threads run in real time however the looper
    // is idled.
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        // On timeout, state() goes into the message, showing what appeared instead.
        check(System.currentTimeMillis() < end) { "timed out waiting; ${state()}" }
        // The short sleep gives background threads time to progress between idles.
        Thread.sleep(20)
    }
}

/** FileProvider caches its roots statically, past the temporary folders of the test that made them. */
fun clearFileProviderRoots() = ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()

/** The texts of the snackbars that the activity shows, oldest first. */
fun snackbarTexts(activity: Activity): List<String> {
    val texts = mutableListOf<String>()
    fun collect(view: View) {
        // Snackbar texts carry the snackbar_text id. The depth-first walk collects them in tree
        // order.
        if (view.id == R.id.snackbar_text) texts.add((view as TextView).text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
    }
    collect(activity.window.decorView)
    return texts
}

/** Waits for a snackbar with [text] in the activity. */
fun awaitSnackbar(activity: Activity, text: String) =
    idleUntil(state = { "snackbars: ${snackbarTexts(activity)}" }) { text in snackbarTexts(activity) }

/** Waits until the activity starts another one for a result, and takes that start. */
fun awaitStartedForResult(activity: Activity): ShadowActivity.IntentForResult {
    // peek leaves the start in place, so the call below still takes it.
    idleUntil(state = { "snackbars: ${snackbarTexts(activity)}" }) { shadowOf(activity).peekNextStartedActivityForResult() != null }
    return shadowOf(activity).nextStartedActivityForResult
}

/** MediaStore's images table, which Robolectric lacks: rows by name and relative path, each with a file. */
class FakeMediaStore : ContentProvider() {
    val rows = mutableListOf<ContentValues>()
    val files = mutableListOf<File>()

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        val cursor = MatrixCursor(projection)
        // Only the first two args are used: the relative path, then the display name. Their %
        // signs are stripped and they are matched as substrings. With fewer than two args this
        // throws.
        val (path, name) = args!!.map { it.trim('%') }
        rows.filter { path in it.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) && name in it.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) }
            .forEach { row -> cursor.addRow(projection!!.map { row.get(it) }) }
        return cursor
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        rows.add(values!!)
        files.add(File.createTempFile("media", ".jpg"))
        // Ids start at 1 and equal the row count at insert time, so id n maps to files[n - 1].
        // Delete removes nothing, which keeps that mapping valid.
        return ContentUris.withAppendedId(uri, rows.size.toLong())
    }

    /**
     * parseMode turns a mode string such as "r" or "rw" into open flags for the file paired with
     * the id.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(files[ContentUris.parseId(uri).toInt() - 1], ParcelFileDescriptor.parseMode(mode))

    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

/**
 * Robolectric's WallpaperManager forgets suggested dimensions and answers 0; the device's wallpaper service
 * keeps them, so the desired minimum size is the suggested one here too.
 */
@Implements(WallpaperManager::class)
open class WallpaperHintsShadow : ShadowWallpaperManager() {
    /**
     * Both start at 0, matching Robolectric's own answer, until a size is suggested.
     */
    private var width = 0
    private var height = 0

    @Implementation
    fun suggestDesiredDimensions(minimumWidth: Int, minimumHeight: Int) {
        width = minimumWidth
        height = minimumHeight
    }

    @Implementation
    fun getDesiredMinimumWidth() = width

    @Implementation
    fun getDesiredMinimumHeight() = height
}

/** A wallpaper service whose setting fails with a null pointer error that carries no message. */
@Implements(WallpaperManager::class)
class MessagelessFailureShadow : WallpaperHintsShadow() {
    /**
     * Every call to this overload throws, whichever screens it targets.
     */
    @Implementation
    override fun setBitmap(fullImage: Bitmap?, visibleCropHint: Rect?, allowBackup: Boolean, which: Int): Int =
        throw NullPointerException()
}
