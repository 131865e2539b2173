package pending.store

import app.onboarding2.businessmodels.CategorySelection

/**
 * Process-wide state shared by every caller; it lives as long as the process.
 */
object ItemStore {
    val items = ArrayList<Any>()
    var entries: MutableList<CategorySelection> = mutableListOf()
    val selectedItems = ArrayList<Any>()

    /**
     * Looks only at items, not entries or selectedItems.
     */
    fun hasItems(): Boolean {
        return !items.isEmpty()
    }

}
