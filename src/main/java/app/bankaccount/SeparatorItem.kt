package app.bankaccount

import androidx.databinding.ViewDataBinding
import app.payment.databinding.SingleRootBinding
import com.norvovel.R
import yl.g

/**
 * Divider row in the bank list; stateless, so every instance is interchangeable.
 */
class SeparatorItem : zl.a_2() {
    override fun d(): Int {
        return R.layout.lib_payment_cell_bank_selection_separator
    }

    /**
     * Any two separators compare equal, so they never trigger rebinds.
     */
    override fun i(other: g): Boolean {
        return other is SeparatorItem
    }

    override fun j(binding: ViewDataBinding, position: Int) {
        (binding as SingleRootBinding).apply {
            // no-op
        }
    }
}
