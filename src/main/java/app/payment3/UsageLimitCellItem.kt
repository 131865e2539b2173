package app.payment3

import androidx.databinding.ViewDataBinding
import com.norvovel.R
import app.payment.databinding.SingleModelBinding

class UsageLimitCellItem(val viewModel: PaymentCardListViewModel) : zl.a_2() {
    override fun d(): Int = R.layout.lib_payment_cell_usage_limit
    /**
     * Any two usage-limit cells count as the same item, whatever their view model.
     */
    override fun i(other: yl.g): Boolean = other::class == UsageLimitCellItem::class

    override fun j(binding: ViewDataBinding, position: Int) {
        (binding as SingleModelBinding).setViewModel(viewModel)
    }
}
