/*
 * Groupie list item for one credit card, built the same way as BankCell. bind fills a
 * PaymentSummaryBinding with the card, the shared view model and the isSelected loading flag.
 * setChecked flips the default flags and triggers a rebind, and isSameAs together with key
 * identify the card across list updates.
 */
package app.payment3

import androidx.databinding.ViewDataBinding
import com.xwray.groupie.Item
import app.payment.databinding.PaymentSummaryBinding
import app.payment2.BasePaymentMethod
import app.payment2.CreditCard
import com.norvovel.R

class CardCell(
    val card: CreditCard,
    val viewModel: PaymentCardListViewModel,
    var isSelected: Boolean
) : BaseCellItem() {
    override fun getLayout(): Int = R.layout.lib_payment_cell_card_list

    /**
     * Two rows count as the same card when number, masked number and the brand display name all
     * match.
     */
    override fun isSameAs(other: Item<*>) = other is CardCell &&
            other.card.number == card.number &&
            other.card.maskedNumber == card.maskedNumber &&
            other.card.cardBrand.displayName == card.cardBrand.displayName

    override fun bind(binding: ViewDataBinding, position: Int) {
        with(binding as PaymentSummaryBinding) {
            summary = card
            this.viewModel = this@CardCell.viewModel
            setLoading(isSelected)
        }
    }

    override val state: BasePaymentMethod = card

    /**
     * A card without a cardId gets an empty key.
     */
    override val key: String
        get() = card.cardId.orEmpty()

    /**
     * Checking sets isDefault and clears isSelected, and unchecking does the reverse, followed by
     * a rebind.
     */
    override fun setChecked(isChecked: Boolean) {
        with(card) {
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
