/*
 * Keeps the onboarding picks in a process-wide singleton: the chosen genders, the category
 * selections and the fashion taste selections paired with a string key. Nothing here clears them;
 * they last as long as the process unless other code empties them.
 */
package pending.store

import app.onboarding2.PersonalizationStep.Companion.Gender
import app.onboarding2.businessmodels.CategorySelection
import app.onboarding2.businessmodels.FashionTasteSelection

object ItemStore {
    val items = ArrayList<Gender>()
    var entries: MutableList<CategorySelection> = mutableListOf()
    val selectedItems = ArrayList<Pair<String, FashionTasteSelection>>()

    /**
     * Looks only at items, not entries or selectedItems.
     */
    fun hasItems(): Boolean {
        return !items.isEmpty()
    }

}
