/*
 * Builds a Snackbar on coordinatorLayout that shows the given text for the given duration.
 */
package app.wallpaper.actions;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.internal.Intrinsics;

public final class SnackbarFactory {
    public static Snackbar makeSnackbar(String text, CoordinatorLayout view, String title, String msg, CoordinatorLayout coordinatorLayout, int duration) {
        // Only view is null-checked, with title used as the reported name; String.valueOf below
        // shows a null text as the word null.
        Intrinsics.checkNotNullParameter(view, title);
        return Snackbar.make(coordinatorLayout, String.valueOf(text), duration);
    }
}
