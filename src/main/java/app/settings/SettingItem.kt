package app.settings

/** One settings row: icon, title and subtitle. */
class SettingItem(val icon: Int, val title: String, val subtitle: String)
