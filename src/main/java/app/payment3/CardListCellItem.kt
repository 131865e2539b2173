package app.payment3

import androidx.databinding.ViewDataBinding
import com.norvovel.R
import app.payment.databinding.CardPlaceholderBinding
import app.payment.databinding.EmptyViewBinding

class CardListCellItem(val type: Int) : zl.a_2() {

    /**
     * Type 0 shows the error layout; every other value shows the loading placeholder.
     */
    override fun d(): Int = if (type == 0 ) R.layout.lib_payment_cell_card_list_error else R.layout.lib_payment_view_card_list_loading
    override fun j(binding: ViewDataBinding, position: Int) {
        if (type == 0) {
            (binding as EmptyViewBinding)
        } else {
            (binding as CardPlaceholderBinding)
        }
    }
}
