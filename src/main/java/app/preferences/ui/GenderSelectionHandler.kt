/*
 * Marks the genders stored in ItemStore as selected in the view model, starts loading categories
 * and fashion tastes when genders are stored, then shows the genders in their row and resizes it.
 * When ItemStore reports no items, the category and fashion-taste rows are put into their loading
 * state.
 */
package app.preferences.ui

import app.onboarding2.GenderMatchPredicate
import app.onboarding2.OnboardingViewModel2
import onboarding.GenderItem
import com.dorritor.ja.catalogue.ext.indexOfFirstOrNull
import pending.store.ItemStore
import app.onboarding2.businessmodels.GenderSelection
import androidx.recyclerview.widget.LinearLayoutManager

class GenderSelectionHandler(private val fragment: ShoppingPreferenceSettingFragment) : (Unit) -> Unit
{
    override fun invoke(config: Unit)
    {
        val fragment: ShoppingPreferenceSettingFragment = fragment
        val viewModel: OnboardingViewModel2 = fragment.newOnBoardingViewModel

        // Marks the stored genders as selected in the view model's list.
        for (selectedGender in ItemStore.items) {
             // The list is read fresh on each pass and changed in place, so later matches see
             // earlier replacements.
             val selectedGenders = viewModel.selectedGenders
            val index: Int? = selectedGenders.indexOfFirstOrNull(GenderMatchPredicate(selectedGender))
            if (index != null) {
                 val int: Int = index
                 selectedGenders.removeAt(int)
                 // The old entry is swapped for a new GenderSelection with the same type and the
                 // flag set to true, at the same index.
                 selectedGenders.add(int, GenderSelection(selectedGender.type, true))
             }
        }

           // With no stored genders, nothing is loaded for the two rows that depend on them.
           if (!ItemStore.items.isEmpty())
        {
               viewModel.loadCategories()
            viewModel.loadFashionTastes()
        }

        val genderItem = fragment.shoppingPreferenceGenderItem
        val items = fragment.newOnBoardingViewModel.selectedGenders
        genderItem.showContentState()
        genderItem.binding?.listView?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = genderItem.nestedAdapter
            recyclerView.itemAnimator = null
        }
        genderItem.nestedAdapter.clear()
        genderItem.nestedAdapter.addAll(items.map { GenderItem(it, genderItem.newOnBoardingViewModel) })

        // Row index 0; the category and fashion-taste handlers pass 1 and 2.
        ShoppingPreferenceSettingFragment.refreshItemHeight(fragment, 0, fragment.shoppingPreferenceGenderItem)

        // This check uses hasItems(), not the items list tested above.
        if (!ItemStore.hasItems()) {
            fragment.shoppingPreferenceCategoryItem.showLoadingState()
            fragment.shoppingPreferenceFashionTasteItem.showLoadingState()
        }

    }
}
