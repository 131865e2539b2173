/*
 * A Groupie list row for one onboarding category selection. It keeps the view model and the
 * selection, and draws with the new onboarding category cell layout.
 */
package onboarding

import app.binding.ListItemBinding
import app.onboarding.OnboardingCategoryItemBinder
import com.norvovel.R
import com.xwray.groupie.Item
import app.onboarding2.businessmodels.CategorySelection
import app.onboarding2.OnboardingViewModel2

class CategoryItem(
    val viewModel: OnboardingViewModel2, val item: CategorySelection
) :
    OnboardingCategoryItemBinder<ListItemBinding>() {
    override fun getLayout(): Int = R.layout.cell_new_onboarding_category_item
    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is CategoryItem
    }
}
