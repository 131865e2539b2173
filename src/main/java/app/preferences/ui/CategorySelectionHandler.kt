package app.preferences.ui

import app.common.ConfigHolder
import app.onboarding2.CategoryMatchPredicate
import onboarding.CategoryItem
import com.google.android.flexbox.FlexboxLayoutManager
import com.dorritor.ja.catalogue.ext.indexOfFirstOrNull
import pending.store.ItemStore
import selection.CategorySelection

/**
 * Restores saved category selections into the view model's list, then rebuilds the category cell.
 */
class CategorySelectionHandler(private val fragment: ShoppingPreferenceSettingFragment) : (ConfigHolder) -> Unit
{
    override fun invoke(config: ConfigHolder)
    {
       val savedCategories = ItemStore.categories
        val fragment=fragment
        val categories = fragment.newOnBoardingViewModel.categories
        // Marks the stored categories as selected in the view model's list.
        savedCategories.forEach {selectedCategory ->
             fragment.newOnBoardingViewModel.categories.indexOfFirstOrNull(CategoryMatchPredicate(
                     selectedCategory))?.let {

                // The match is rebuilt as a selected entry, keeping its id and label.
                val selection = categories[it].let {
                     CategorySelection(it.id, it.gaLabel, true)
                 }

                 // Remove then insert at the same index keeps the list order and length unchanged.
                 categories.removeAt(it)
                categories.add(it, selection)
            }
        }
        // The store is overwritten with only the selected entries, so unmatched saved categories
        // are dropped.
        ItemStore.categories = categories.filter { it.isSelected }.toMutableList()

        val categoryItem = fragment.shoppingPreferenceCategoryItem
        val items = fragment.newOnBoardingViewModel.categories
        categoryItem.prepareContent()
        // Without a binding the layout setup is skipped, but the adapter is still refilled.
        categoryItem.binding?.recyclerView?.let { recyclerView ->
            val manager = FlexboxLayoutManager(recyclerView.context)
            manager.b1(0)
            recyclerView.layoutManager = manager
            recyclerView.adapter = categoryItem.adapter
            // No item animator, so refilling the list does not animate every cell.
            recyclerView.itemAnimator = null
        }
        categoryItem.adapter.t()
        categoryItem.adapter.s(items.map { CategoryItem(categoryItem.viewModel, it) })

        // Index 1 is the category cell's position passed to the height refresh.
        ShoppingPreferenceSettingFragment.refreshItemHeight(fragment, 1, fragment.shoppingPreferenceCategoryItem)
    }
}
