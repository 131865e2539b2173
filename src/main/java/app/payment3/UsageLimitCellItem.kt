/*
 * A list cell that binds the usage-limit layout to the shared card list view model. isSameAs
 * compares only the class, so any two of these items count as one row when the list is diffed.
 */
package app.payment3

import androidx.databinding.ViewDataBinding
import com.xwray.groupie.Item
import com.xwray.groupie.databinding.BindableItem
import com.norvovel.R
import app.payment.databinding.SingleModelBinding

class UsageLimitCellItem(val viewModel: PaymentCardListViewModel) : BindableItem<ViewDataBinding>() {
    override fun getLayout(): Int = R.layout.lib_payment_cell_usage_limit
    override fun isSameAs(other: Item<*>): Boolean = other::class == UsageLimitCellItem::class

    override fun bind(binding: ViewDataBinding, position: Int) {
        (binding as SingleModelBinding).setViewModel(viewModel)
    }
}
