package app.bankaccount

import androidx.databinding.ViewDataBinding
import app.payment.databinding.BaseDataBinding
import com.norvovel.R
import yl.g

/**
 * Placeholder row shown when no bank matches; it carries no data.
 */
class NoHitBankItem : zl.a_2() {
    override fun d(): Int {
        return R.layout.lib_payment_cell_bank_selection_no_hit
    }

    /**
     * Any two instances count as the same row because there is nothing to compare.
     */
    override fun i(other: g): Boolean {
        return other is NoHitBankItem
    }

    override fun j(binding: ViewDataBinding, position: Int) {
        (binding as BaseDataBinding).apply {
            // no-op
        }
    }
}
