/*
 * Adds a fixed shadow row to the bank selection list; bind only casts the binding and sets
 * nothing.
 */
package app.bankaccount

import androidx.databinding.ViewDataBinding
import app.payment.databinding.PlainViewBinding
import com.norvovel.R
import com.xwray.groupie.Item
import com.xwray.groupie.databinding.BindableItem

class ShadowItem : BindableItem<ViewDataBinding>() {
    override fun getLayout(): Int {
        return R.layout.lib_payment_cell_bank_selection_shadow
    }

    /**
     * Every ShadowItem matches any other, so the diff treats all shadow rows as one item.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is ShadowItem
    }

    override fun bind(binding: ViewDataBinding, position: Int) {
        (binding as PlainViewBinding).apply {
            // no-op
        }
    }
}
