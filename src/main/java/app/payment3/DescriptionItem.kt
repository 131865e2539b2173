/*
 * List cell that shows the migration description and binds the card list view model as its state.
 */
package app.payment3

import androidx.databinding.ViewDataBinding
import com.xwray.groupie.Item
import com.xwray.groupie.databinding.BindableItem
import app.payment.databinding.DescriptionBinding
import com.norvovel.R

class DescriptionItem(val viewModel: PaymentCardListViewModel) : BindableItem<ViewDataBinding>() {
    override fun getLayout(): Int {
        return R.layout.lib_payment_cell_migration_description
    }

    /**
     * Only the class is compared, so any two description items count as the same row.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other::class == DescriptionItem::class
    }

    override fun bind(binding: ViewDataBinding, position: Int) {
        val cellBinding = binding as DescriptionBinding

        cellBinding.state = viewModel
    }
}
