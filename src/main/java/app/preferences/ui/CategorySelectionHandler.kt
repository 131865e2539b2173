/*
 * Marks the categories saved in ItemStore as selected in the view model's category list, writes
 * the selected ones back to ItemStore, then shows that list in the category row. The Unit argument
 * is ignored, so all input comes from the fragment and the store. The steps run in a fixed order:
 * mark, store, render, then resize the row.
 */
package app.preferences.ui

import app.onboarding2.CategoryMatchPredicate
import onboarding.CategoryItem
import com.google.android.flexbox.FlexboxLayoutManager
import com.dorritor.ja.catalogue.ext.indexOfFirstOrNull
import pending.store.ItemStore
import app.onboarding2.businessmodels.CategorySelection

class CategorySelectionHandler(private val fragment: ShoppingPreferenceSettingFragment) : (Unit) -> Unit
{
    override fun invoke(config: Unit)
    {
       val savedCategories = ItemStore.entries
        val fragment=fragment
        val categories = fragment.newOnBoardingViewModel.categories
        // Marks the stored categories as selected in the view model's list.
        savedCategories.forEach {selectedCategory ->
             fragment.newOnBoardingViewModel.categories.indexOfFirstOrNull(CategoryMatchPredicate(
                     selectedCategory))?.let {

                // The entry is rebuilt as a new CategorySelection with the same type and gaLabel
                // and the flag set to true, rather than changed in place.
                val selection = categories[it].let {
                     CategorySelection(it.type, it.gaLabel, true)
                 }

                 // Removing and re-adding at the same index keeps the list order. For example, a
                 // match at index 2 stays at index 2.
                 categories.removeAt(it)
                categories.add(it, selection)
            }
        }
        // This overwrites the stored entries with every selected category in the list. If nothing
        // is selected, the store gets an empty list.
        ItemStore.entries = categories.filter { it.isSelected }.toMutableList()

        val categoryItem = fragment.shoppingPreferenceCategoryItem
        val items = fragment.newOnBoardingViewModel.categories
        categoryItem.showContentState()
        categoryItem.binding?.listView?.let { recyclerView ->
            val manager = FlexboxLayoutManager(recyclerView.context)
            manager.setFlexDirection(0)
            recyclerView.layoutManager = manager
            recyclerView.adapter = categoryItem.nestedAdapter
            // A null animator turns off change animations while the list is rebuilt.
            recyclerView.itemAnimator = null
        }
        // Clearing first stops a repeated call from adding each category twice.
        categoryItem.nestedAdapter.clear()
        categoryItem.nestedAdapter.addAll(items.map { CategoryItem(categoryItem.newOnBoardingViewModel, it) })

        // The gender and fashion-taste handlers pass 0 and 2 here for their own rows.
        ShoppingPreferenceSettingFragment.refreshItemHeight(fragment, 1, fragment.shoppingPreferenceCategoryItem)
    }
}
