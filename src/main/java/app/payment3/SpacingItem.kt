/*
 * Blank list row whose height comes from a dimension resource, which defaults to the medium
 * spacing.
 */
package app.payment3

import androidx.databinding.ViewDataBinding
import com.xwray.groupie.databinding.BindableItem
import app.payment.databinding.SingleViewBinding
import com.norvovel.R

class SpacingItem(val marginRes: Int = R.dimen.lib_payment_m_spacing) :
    BindableItem<ViewDataBinding>() {
    override fun getLayout(): Int {
        return R.layout.lib_payment_cell_card_list_item_margin
    }

    override fun bind(binding: ViewDataBinding, position: Int) {
        binding as SingleViewBinding

        binding.target.apply {
            // getDimensionPixelOffset converts the dimension to whole pixels and drops any
            // fraction before the value becomes the row height.
            layoutParams.height =
                binding.root.resources.getDimensionPixelOffset(marginRes)
        }
    }
}
