/*
 * Adds a fixed separator row to the bank selection list with its own layout; bind sets nothing.
 */
package app.bankaccount

import androidx.databinding.ViewDataBinding
import app.payment.databinding.SingleRootBinding
import com.norvovel.R
import com.xwray.groupie.Item
import com.xwray.groupie.databinding.BindableItem

class SeparatorItem : BindableItem<ViewDataBinding>() {
    override fun getLayout(): Int {
        return R.layout.lib_payment_cell_bank_selection_separator
    }

    /**
     * All instances compare equal, so the diff treats any separator as the same item.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is SeparatorItem
    }

    override fun bind(binding: ViewDataBinding, position: Int) {
        (binding as SingleRootBinding).apply {
            // no-op
        }
    }
}
