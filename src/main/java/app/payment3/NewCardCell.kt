package app.payment3

import androidx.databinding.ViewDataBinding
import app.list.ListItem
import app.list.cell.ViewCell
import app.payment.databinding.PaymentMethodItemBinding
import com.norvovel.R

class NewCardCell(val viewModel: CardListViewModel) : ViewCell() {
    override val layoutId: Int = R.layout.lib_payment_cell_new_card

    /**
     * There is only one new-card cell, so any two instances count as the same item.
     */
    override fun isSameCell(other: ListItem): Boolean =
        other::class == NewCardCell::class

    override fun bindView(binding: ViewDataBinding, position: Int) {
        (binding as PaymentMethodItemBinding).viewModel = viewModel
    }
}
