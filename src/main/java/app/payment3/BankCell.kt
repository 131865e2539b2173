/*
 * Groupie list item that shows one bank account in the payment method list through data binding.
 * bind pushes the account, the shared PaymentCardListViewModel and the isSelected loading flag
 * into the layout binding. setChecked updates the default flags and calls notifyChanged, which has
 * Groupie rebind the row. isSameAs and key give the identity Groupie uses to match rows across
 * list updates.
 */
package app.payment3

import androidx.databinding.ViewDataBinding
import com.xwray.groupie.Item
import app.log.Logger
import app.payment.databinding.PaymentCardBaseBinding
import app.payment2.BankAccount
import app.payment2.BasePaymentMethod
import com.norvovel.R

class BankCell(
    val bank: BankAccount,
    val viewModel: PaymentCardListViewModel,
    var isSelected: Boolean
) : BaseCellItem() {
    override fun getLayout(): Int = R.layout.lib_payment_cell_bank_list

    /**
     * Two rows count as the same account when number, bankCode and the brand display name all
     * match.
     */
    override fun isSameAs(other: Item<*>) = other is BankCell &&
            other.bank.number == bank.number &&
            other.bank.bankCode == bank.bankCode &&
            other.bank.cardBrand.displayName == bank.cardBrand.displayName

    override fun bind(binding: ViewDataBinding, position: Int) {
        Logger.logVerbose(
            "BankContentItem $position : $bank"
        )

        // The cast requires the layout to inflate a PaymentCardBaseBinding. executePendingBindings
        // applies the values at once, so a recycled row does not show the previous account for a
        // frame.
        with(binding as PaymentCardBaseBinding) {
            uiState = bank
            this.viewModel = this@BankCell.viewModel
            setLoading(isSelected)
            executePendingBindings()
        }
    }

    override val state: BasePaymentMethod = bank

    /**
     * Falls back to an empty key when the account has no cardId.
     */
    override val key: String
        get() = bank.cardId.orEmpty()

    /**
     * Checking sets isDefault and clears isSelected, and unchecking does the reverse.
     * notifyChanged then asks Groupie to rebind this row.
     */
    override fun setChecked(isChecked: Boolean) {
        with(bank) {
            if (isChecked) {
                isDefault = true
                isSelected = false
            } else {
                isDefault = false
                isSelected = true
            }
        }
        notifyChanged()
    }
}
