package app.listeners

import app.moreapps.MoreAppItem

/** Receives a tap on an app of the more-apps list. */
interface MoreAppsListener {
    /**
     * Gets the tapped item itself rather than its position.
     */
    fun onAppClick(appItem: MoreAppItem)
}
