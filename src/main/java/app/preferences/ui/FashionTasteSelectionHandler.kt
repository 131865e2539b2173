/*
 * Replaces fashion-taste entries in the view model with the matching selections from ItemStore,
 * then shows one header item per fashion-taste header in its row and resizes that row. Each pair's
 * first value is the header and its second is the mutable entry list. Stored selections only touch
 * headers whose first value is equal.
 */
package app.preferences.ui

import app.onboarding2.FashionTasteMatchPredicate
import onboarding.FashionTasteHeaderItem
import com.dorritor.ja.catalogue.ext.indexOfFirstOrNull
import pending.store.ItemStore
import androidx.recyclerview.widget.LinearLayoutManager

class FashionTasteSelectionHandler(private val fragment: ShoppingPreferenceSettingFragment) : (Unit) -> Unit
{
    override fun invoke(config: Unit)
    {
        // The loop below changes each header's second list in place; the map's result itself is
        // not read.
        val fashionTastes = fragment.newOnBoardingViewModel.fashionTastes

        // Replaces the entries of each header with the stored selections of the same header.
        fashionTastes.map { fashionTasteHeaders ->
            ItemStore.selectedItems.forEach { fashionTaste ->
                if(fashionTasteHeaders.first == fashionTaste.first) {
                    // Only the first matching entry is replaced. A stored selection with no match
                    // under its header is skipped.
                    fashionTasteHeaders.second.indexOfFirstOrNull(FashionTasteMatchPredicate(
                            fashionTaste.second))?.let { index ->
                        fashionTasteHeaders.second.removeAt(index)
                        // The stored object itself takes the old entry's index, so the order
                        // within the header is kept.
                        fashionTasteHeaders.second.add(index, fashionTaste.second)
                    }
                    }
                }
            }

        val fashionTasteItem = fragment.shoppingPreferenceFashionTasteItem
        val items = fragment.newOnBoardingViewModel.fashionTastes
        fashionTasteItem.showContentState()
        fashionTasteItem.binding?.listView?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = fashionTasteItem.nestedAdapter
            recyclerView.itemAnimator = null
        }
        // Clearing before adding keeps a repeat call from doubling the header items.
        fashionTasteItem.nestedAdapter.clear()
        fashionTasteItem.nestedAdapter.addAll(items.map { FashionTasteHeaderItem(it, fashionTasteItem.newOnBoardingViewModel) })

        // Row index 2; the category handler passes 1 and the gender handler 0.
        ShoppingPreferenceSettingFragment.refreshItemHeight(fragment, 2, fragment.shoppingPreferenceFashionTasteItem)
    }
}
