/*
 * List cell for the migration button layout, binding the card list view model so the layout can
 * read its state.
 */
package app.payment3

import androidx.databinding.ViewDataBinding
import com.xwray.groupie.Item
import com.xwray.groupie.databinding.BindableItem
import app.payment.databinding.AbstractLoadingBinding
import com.norvovel.R

class MigrationButtonItem(val viewModel: PaymentCardListViewModel) : BindableItem<ViewDataBinding>() {
    override fun getLayout(): Int {
        return R.layout.lib_payment_cell_migration_button
    }

    /**
     * Only the class is compared, so any two button items count as the same row.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other::class == MigrationButtonItem::class
    }

    override fun bind(binding: ViewDataBinding, position: Int) {
        val cellBinding = binding as AbstractLoadingBinding

        cellBinding.state = viewModel
    }
}
