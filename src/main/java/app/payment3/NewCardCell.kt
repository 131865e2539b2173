/*
 * Groupie item for the row that adds a new card; it binds only the shared view model into a
 * PaymentMethodItemBinding.
 */
package app.payment3

import androidx.databinding.ViewDataBinding
import com.xwray.groupie.Item
import com.xwray.groupie.databinding.BindableItem
import app.payment.databinding.PaymentMethodItemBinding
import com.norvovel.R

class NewCardCell(val viewModel: PaymentCardListViewModel) : BindableItem<ViewDataBinding>() {
    override fun getLayout(): Int = R.layout.lib_payment_cell_new_card

    /**
     * Identity is by class alone, so Groupie matches any two NewCardCell instances as the same row
     * across updates.
     */
    override fun isSameAs(other: Item<*>): Boolean =
        other::class == NewCardCell::class

    override fun bind(binding: ViewDataBinding, position: Int) {
        (binding as PaymentMethodItemBinding).viewModel = viewModel
    }
}
