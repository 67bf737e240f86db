/*
 * Shows a short snackbar on the given view with a fixed dark-green background, white centred text
 * and a check icon before the text, sliding in. The text view is looked up by the snackbar_text id
 * inside the snackbar's own view.
 */
package app.ads

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.m10.m20.m30.m40.samsung.wallpaper.R

object SnackbarHelper {
    fun showSnackbar(view: View, message: String){
        val snackBar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT)

        val snackBarView = snackBar.view
        snackBarView.setBackgroundColor(Color.parseColor("#035106"))
        val textView: TextView = snackBarView.findViewById(
            R.id.snackbar_text
        )

        textView.setTextColor(Color.WHITE)
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check, 0, 0, 0)
        // The padding between icon and text is given in pixels.
        textView.compoundDrawablePadding = 15
        textView.gravity = Gravity.CENTER

        snackBar.animationMode = BaseTransientBottomBar.ANIMATION_MODE_SLIDE
        snackBar.show()


    }
}
