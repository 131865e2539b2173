package app.payment3

import androidx.databinding.ViewDataBinding
import app.listitem.Item
import app.listitem.databinding.ViewCell
import app.payment.databinding.DescriptionBinding
import com.norvovel.R

class DescriptionItem(val viewModel: PaymentCardListViewModel) : ViewCell<ViewDataBinding>() {
    override fun layoutId(): Int {
        return R.layout.lib_payment_cell_migration_description
    }

    override fun matches(other: Item): Boolean {
        // Any other DescriptionItem counts as the same row, since the cell shows only view model
        // state.
        return other::class == DescriptionItem::class
    }

    override fun bind(binding: ViewDataBinding, position: Int) {
        // The cast throws if the layout's binding class is not DescriptionBinding.
        val cellBinding = binding as DescriptionBinding

        cellBinding.state = viewModel
    }
}
