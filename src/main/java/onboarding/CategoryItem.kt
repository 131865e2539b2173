package onboarding

import app.binding.ListItemBinding
import app.onboarding.OnboardingCategoryItemBinder
import com.norvovel.R
import listadapter.AdapterItem
import selection.CategorySelection
import app.onboarding2.OnboardingViewModel2

/**
 * Category row whose binding logic comes from the shared binder base class.
 */
class CategoryItem(
    private val viewModel: OnboardingViewModel2, private val item: CategorySelection
) :
    OnboardingCategoryItemBinder<ListItemBinding>() {
    override fun layoutId(): Int = R.layout.cell_new_onboarding_category_item
    /**
     * Any two CategoryItem instances count as equal content, whatever selection they hold.
     */
    override fun isSameContent(other: AdapterItem<*>): Boolean {
        return other is CategoryItem
    }
}
