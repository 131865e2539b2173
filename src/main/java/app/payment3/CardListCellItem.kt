/*
 * A placeholder list cell: type 0 shows the error layout, and any other value shows the loading
 * layout. bind only casts the binding to the class that matches that layout, so a binding of the
 * other class throws ClassCastException.
 */
package app.payment3

import androidx.databinding.ViewDataBinding
import com.xwray.groupie.Item
import com.xwray.groupie.databinding.BindableItem
import com.norvovel.R
import app.payment.databinding.CardPlaceholderBinding
import app.payment.databinding.EmptyViewBinding

class CardListCellItem(val type: Int) : BindableItem<ViewDataBinding>() {

    override fun getLayout(): Int = if (type == 0 ) R.layout.lib_payment_cell_card_list_error else R.layout.lib_payment_view_card_list_loading
    override fun bind(binding: ViewDataBinding, position: Int) {
        if (type == 0) {
            (binding as EmptyViewBinding)
        } else {
            (binding as CardPlaceholderBinding)
        }
    }
}
