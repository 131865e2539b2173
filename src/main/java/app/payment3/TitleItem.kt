/*
 * List cell for the migration title, binding the card list view model as its state.
 */
package app.payment3

import androidx.databinding.ViewDataBinding
import com.xwray.groupie.Item
import com.xwray.groupie.databinding.BindableItem
import app.payment.databinding.MigrationTitleBinding
import com.norvovel.R

class TitleItem(val viewModel: PaymentCardListViewModel) : BindableItem<ViewDataBinding>() {
    override fun getLayout(): Int {
        return R.layout.lib_payment_cell_migration_title
    }

    /**
     * Only the class is compared, so any two title items count as the same row.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other::class == TitleItem::class
    }

    override fun bind(binding: ViewDataBinding, position: Int) {
        val cellBinding = binding as MigrationTitleBinding

        cellBinding.state = viewModel
    }
}
