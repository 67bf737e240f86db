/*
 * Builds the launcher activity under Robolectric and lets the main looper finish its posted work.
 * It then walks the window's view tree, printing visible texts and list sizes, and last prints the
 * bottom navigation's tabs with the checked one in brackets.
 */
package com.m10.m20.m30.m40.samsung.wallpaper

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.m10.m20.m30.m40.samsung.wallpaper.moreapps.SammHomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Plays the host: starts the app's launcher activity and prints what its first screen shows. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenLauncher {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(SammHomeActivity::class.java).setup().get()
        // Idling after setup runs the work the activity posted to the main looper, so lists and
        // texts show their loaded state before printing.
        shadowOf(Looper.getMainLooper()).idle()
        print(activity.window.decorView)
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        println("tabs: " + (0 until nav.menu.size()).map { nav.menu.getItem(it) }
            .joinToString(" | ") { if (it.isChecked) "[${it.title}]" else "${it.title}" })
    }

    private fun print(view: View) {
        // A hidden view hides its whole subtree, so the walk stops here for all of it.
        if (view.visibility != View.VISIBLE) return
        when (view) {
            is TextView -> if (view.text.isNotEmpty()) println(view.text)
            is RecyclerView -> println("${view.resources.getResourceEntryName(view.id)}: ${view.adapter?.itemCount} items")
        }
        // The navigation bar's own views are skipped because its items are printed separately as
        // tabs afterwards.
        if (view is ViewGroup && view !is BottomNavigationView) {
            for (i in 0 until view.childCount) print(view.getChildAt(i))
        }
    }
}
