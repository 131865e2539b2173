/*
 * Adds a fixed, data-free row that uses the no-hit bank selection layout; bind only casts the
 * binding.
 */
package app.bankaccount

import androidx.databinding.ViewDataBinding
import app.payment.databinding.BaseDataBinding
import com.norvovel.R
import com.xwray.groupie.Item
import com.xwray.groupie.databinding.BindableItem

class NoHitBankItem : BindableItem<ViewDataBinding>() {
    override fun getLayout(): Int {
        return R.layout.lib_payment_cell_bank_selection_no_hit
    }

    /**
     * Any two instances count as the same item, so the list diff keeps such a row stable.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is NoHitBankItem
    }

    override fun bind(binding: ViewDataBinding, position: Int) {
        (binding as BaseDataBinding).apply {
            // no-op
        }
    }
}
