/*
 * A selectable list cell for a DPayMethod. bind pushes the method, the card list view model and
 * the selected flag into the layout, then flushes them at once with executePendingBindings. The
 * cell's key is the method's card id, or an empty string when it is null. setChecked writes the
 * default flag back into the method and calls notifyChanged so the row rebinds.
 */
package app.payment3

import androidx.databinding.ViewDataBinding
import app.log.Logger
import com.xwray.groupie.Item
import app.payment2.BasePaymentMethod
import app.payment2.DPayMethod
import com.norvovel.R
import app.payment.databinding.BaseImageBinding

class DPayCellItem(
    val dPay: DPayMethod,
    val viewModel: PaymentCardListViewModel,
    var isSelected: Boolean
) : BaseCellItem() {

    override fun getLayout(): Int = R.layout.lib_payment_cell_dpay_list
    /**
     * Identity is by class alone, so any two DPay cells count as the same row.
     */
    override fun isSameAs(other: Item<*>): Boolean = other::class == DPayCellItem::class

    override fun bind(binding: ViewDataBinding, position: Int) {
        (binding as BaseImageBinding).apply {
            Logger.logVerbose("DPayContentItem $position : $dPay")
            this.item = dPay
            setViewModel(this@DPayCellItem.viewModel)
            setSelected(this@DPayCellItem.isSelected)
            executePendingBindings()
        }
    }

    override val state: BasePaymentMethod = dPay

    override val key: String
        get() = dPay.cardId ?: ""

    override fun setChecked(isChecked: Boolean) {
        dPay.isDefault = isChecked
        this.isSelected = !isChecked
        notifyChanged()
    }
}
