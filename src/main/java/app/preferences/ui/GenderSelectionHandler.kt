package app.preferences.ui

import app.common.ConfigHolder
import app.onboarding2.GenderMatchPredicate
import app.onboarding2.OnBoardingViewModel2
import onboarding.GenderItem
import com.dorritor.ja.catalogue.ext.indexOfFirstOrNull
import pending.store.ItemStore
import selection.GenderSelection
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Restores saved gender selections, triggers dependent loads and rebuilds the gender cell.
 */
class GenderSelectionHandler(private val fragment: ShoppingPreferenceSettingFragment) : (ConfigHolder) -> Unit
{
    override fun invoke(config: ConfigHolder)
    {
        val fragment: ShoppingPreferenceSettingFragment = fragment
        val viewModel: OnBoardingViewModel2 = fragment.newOnBoardingViewModel

        // Marks the stored genders as selected in the view model's list.
        for (selectedGender in ItemStore.genders) {
             // The list is read again on each pass, so earlier replacements are visible to later
             // matches.
             val selectedGenders = viewModel.selectedGenders
            val index: Int? = selectedGenders.indexOfFirstOrNull(GenderMatchPredicate(selectedGender))
            if (index != null) {
                 val int: Int = index
                 selectedGenders.removeAt(int)
                 // The replacement is built from the saved gender's type and marked selected, at
                 // the same index.
                 selectedGenders.add(int, GenderSelection(selectedGender.type, true))
             }
        }

           // Categories and fashion tastes are loaded only when at least one gender was saved.
           if (!ItemStore.genders.isEmpty())
        {
               viewModel.loadCategories()
            viewModel.loadFashionTastes()
        }

        val genderItem = fragment.shoppingPreferenceGenderItem
        val items = fragment.newOnBoardingViewModel.selectedGenders
        genderItem.prepareContent()
        genderItem.binding?.recyclerView?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.adapter = genderItem.adapter
            recyclerView.itemAnimator = null
        }
        // The adapter is emptied before refilling, so repeated calls do not duplicate rows.
        genderItem.adapter.t()
        genderItem.adapter.s(items.map { GenderItem(it, genderItem.viewModel) })

        // Index 0 is the gender cell's position passed to the height refresh.
        ShoppingPreferenceSettingFragment.refreshItemHeight(fragment, 0, fragment.shoppingPreferenceGenderItem)

        // With an empty store the other two cells show their loading state instead.
        if (!ItemStore.hasItems()) {
            fragment.shoppingPreferenceCategoryItem.showLoadingState()
            fragment.shoppingPreferenceFashionTasteItem.showLoadingState()
        }

    }
}
