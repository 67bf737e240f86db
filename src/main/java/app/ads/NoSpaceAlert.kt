package app.ads

import android.app.AlertDialog
import android.content.Context

/** Tells the user that there is not enough free storage for the task. */
class NoSpaceAlert(private val context: Context) {
    /**
     * The OK button has no listener of its own, so it only closes the dialog.
     */
    fun show(title: String, message: String) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
