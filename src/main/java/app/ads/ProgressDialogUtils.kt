package app.ads

import android.app.ProgressDialog
import android.content.Context

/** One progress dialog with a message, shown while a task runs. */
@Suppress("DEPRECATION")
class ProgressDialogUtils(private val context: Context) {
    private var dialog: ProgressDialog? = null

    fun show(message: String) {
        // Any earlier dialog is dismissed first, so at most one is ever showing.
        dismiss()
        // The dialog is indeterminate and not cancelable, so only dismiss() closes it.
        dialog = ProgressDialog.show(context, null, message, true, false)
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
