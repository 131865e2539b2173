/*
 * A gender choice row bound to its selection and the view model, with bold text when selected and
 * normal text otherwise.
 */
package onboarding

import android.graphics.Typeface
import androidx.databinding.ViewDataBinding
import app.binding.DetailTextBinding
import com.xwray.groupie.Item
import com.xwray.groupie.databinding.BindableItem
import com.norvovel.R
import app.onboarding2.businessmodels.GenderSelection
import app.onboarding2.OnboardingViewModel2

class GenderItem(val item: GenderSelection, private val viewModel: OnboardingViewModel2) : BindableItem<ViewDataBinding>() {
    override fun getLayout(): Int = R.layout.cell_new_onboarding_gender_item

    override fun hasSameContentAs(other: Item<*>): Boolean = (other as? GenderItem)?.item == this.item

    override fun isSameAs(other: Item<*>) = hasSameContentAs(other)

    override fun bind(binding: ViewDataBinding, position: Int) {
        val itemBinding = binding as DetailTextBinding
        itemBinding.headerModel = viewModel
        itemBinding.itemModel = item
        // Both branches set the typeface, so a recycled row that was bold before goes back to
        // normal when its choice is unselected.
        if (item.isSelected) {
            itemBinding.bodyText.setTypeface(null, Typeface.BOLD)
        } else {
            itemBinding.bodyText.setTypeface(null, Typeface.NORMAL)
        }
        // Applies the bound values at once, not on the next frame, so the row is current as soon
        // as bind returns.
        itemBinding.executePendingBindings()
    }
}
