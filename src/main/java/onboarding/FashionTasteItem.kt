/*
 * One cell in a fashion taste grid. It binds a single choice, the group title it sits under and
 * the view model to the cell layout, and it matches other cells by equal choices.
 */
package onboarding

import androidx.databinding.ViewDataBinding
import app.binding.ProductInfoBinding2
import com.xwray.groupie.Item
import com.xwray.groupie.databinding.BindableItem
import com.norvovel.R
import app.onboarding2.businessmodels.FashionTasteSelection
import app.onboarding2.OnboardingViewModel2

class FashionTasteItem(
    private val gender: String,
    val item: FashionTasteSelection, private val viewModel: OnboardingViewModel2
) :
    BindableItem<ViewDataBinding>() {
    override fun getLayout(): Int = R.layout.cell_new_onboarding_fashion_taste_item

    override fun hasSameContentAs(other: Item<*>): Boolean = (other as? FashionTasteItem)?.item == this.item

    override fun isSameAs(other: Item<*>) = hasSameContentAs(other)

    override fun bind(binding: ViewDataBinding, position: Int) {
        val itemBinding = binding as ProductInfoBinding2
        itemBinding.category = item
        // The gender parameter carries the enclosing header's title, which the cell shows as its
        // title.
        itemBinding.title = gender
        itemBinding.product = viewModel
    }
}
