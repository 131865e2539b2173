package pending.store

import selection.CategorySelection

/**
 * Process-wide state shared by every caller; it lives as long as the process.
 */
object ItemStore {
    val items = ArrayList<Any>()
    var entries: List<CategorySelection> = mutableListOf()
    val history = ArrayList<Any>()

    /**
     * Looks only at items, not entries or history.
     */
    fun hasItems(): Boolean {
        return !items.isEmpty()
    }

}
