/*
 * Shows one bank as a selectable list row, binding the bank, the view model and the selection
 * state into its layout.
 */
package app.bankaccount

import androidx.databinding.ViewDataBinding
import app.payment.databinding.BankItemBindingBase
import app.payment2.Bank
import com.norvovel.R
import com.xwray.groupie.Item
import com.xwray.groupie.databinding.BindableItem

class BankSelectionItem(
    val bank: Bank,
    val viewModel: BankAccountViewModel3,
    val isSelected: Boolean
) : BindableItem<ViewDataBinding>() {
    override fun getLayout(): Int {
        return R.layout.lib_payment_cell_bank_selection
    }

    /**
     * Because isSelected is compared, a row whose selection changed counts as a different item
     * when the list is diffed.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return other is BankSelectionItem && other.bank == bank && other.isSelected == isSelected
    }

    override fun bind(binding: ViewDataBinding, position: Int) {
        // The layout's binding must be a BankItemBindingBase, or the cast throws.
        val viewBinding = binding as BankItemBindingBase
        viewBinding.setBank(bank)
        viewBinding.setViewModel(viewModel)
        viewBinding.setSelected(isSelected)
    }
}
