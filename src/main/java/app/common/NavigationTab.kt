/*
 * Bottom navigation tabs, each with a position, a tag, an analytics label and a Flutter tab name.
 */
package app.common

enum class NavigationTab(val index: Int, val tag: String, val firebaseAnalyticsLabel: String, val flutterTabName: String) {
    HOME(0, "navigation_home_tab", "home", "home"),
    WISHLIST(1, "navigation_wishlist_tab", "wishlist", "wishlist"),
    NOTIFICATION(2, "navigation_notification_tab", "message_box", "message"),
    MEMBERSHIP(3, "navigation_membership_tab", "membership", "member");

    companion object {
        /**
         * Linear scan by index; an unknown index such as 7 falls back to HOME.
         */
        fun fromIndex(index: Int): NavigationTab {
            values().forEach {
                if (it.index == index) return it
            }
            return HOME
        }
    }
}
