package callbacks

/** Receives a tap on a settings row, by its position. */
interface SettingItemClickListener {
    /**
     * position is the row's index in the adapter's settings list.
     */
    fun onSettingItemClick(position: Int)
}
