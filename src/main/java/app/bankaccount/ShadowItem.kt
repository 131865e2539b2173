package app.bankaccount

import androidx.databinding.ViewDataBinding
import app.payment.databinding.PlainViewBinding
import com.norvovel.R
import yl.g

/**
 * Decorative shadow row; stateless, so all instances compare equal.
 */
class ShadowItem : zl.a_2() {
    override fun d(): Int {
        return R.layout.lib_payment_cell_bank_selection_shadow
    }

    /**
     * Any two shadow items count as the same row, so no rebind occurs.
     */
    override fun i(other: g): Boolean {
        return other is ShadowItem
    }

    override fun j(binding: ViewDataBinding, position: Int) {
        (binding as PlainViewBinding).apply {
            // no-op
        }
    }
}
