package onboarding

import android.graphics.Typeface
import androidx.databinding.ViewDataBinding
import app.binding.DetailTextBinding
import cell.ViewCell
import com.norvovel.R
import listadapter.AdapterItem
import selection.GenderSelection
import app.onboarding2.OnboardingViewModel2

/**
 * Row for one gender choice; selection state is shown by bold text.
 */
class GenderItem(val item: GenderSelection, private val viewModel: OnboardingViewModel2) : ViewCell() {
    override fun layoutId(): Int = R.layout.cell_new_onboarding_gender_item

    override fun isSameContent(other: AdapterItem<*>): Boolean = (other as? GenderItem)?.item == this.item

    override fun isSameItem(other: AdapterItem<*>) = isSameContent(other)

    /**
     * The typeface is set in both branches because recycled views keep the previous typeface.
     */
    override fun bind(binding: ViewDataBinding, position: Int) {
        val itemBinding = binding as DetailTextBinding
        itemBinding.headerModel = viewModel
        itemBinding.itemModel = item
        if (item.isSelected) {
            itemBinding.bodyText.setTypeface(null, Typeface.BOLD)
        } else {
            itemBinding.bodyText.setTypeface(null, Typeface.NORMAL)
        }
        // Bindings are applied now, so the row shows the new item before the next frame is drawn.
        itemBinding.executePendingBindings()
    }
}
