/*
 * Binds one card's details to a list row, with a click listener and a brand image chosen from the
 * card variant.
 */
package app.payment3

import androidx.databinding.ViewDataBinding
import app.cardpayment.CardBrands
import com.xwray.groupie.Item
import com.xwray.groupie.databinding.BindableItem
import app.payment.databinding.PaymentMethodBaseBinding
import app.payment.model.CreditCardDetail
import com.norvovel.R
import java.util.Locale

class CardListItem(
    val card: CreditCardDetail,
    val viewModel: PaymentCardListViewModel
) : BindableItem<ViewDataBinding>() {
    val enabled: Boolean = true

    override fun getLayout(): Int {
        return R.layout.lib_payment_cell_migration_card_list
    }

    /**
     * Two rows count as the same card when number, holder and variant all match, so an equal card
     * in a new list is paired with the existing row.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        if (other is CardListItem) {
            return other.card.number == card.number
                    && other.card.holder == card.holder
                    && other.card.variant == card.variant;
        }
        return false
    }

    override fun bind(binding: ViewDataBinding, position: Int) {
        val cellBinding = binding as PaymentMethodBaseBinding

        cellBinding.root.setOnClickListener(SwitchClickListener(this, 2))
        cellBinding.item = card
        cellBinding.viewModel = viewModel
        cellBinding.setSelected(enabled)

        // Upper-casing with the root locale keeps the brand lookup independent of the device
        // language; a null variant stays null.
        val variant = card.variant?.uppercase(Locale.ROOT)
        cellBinding.imageInfo = CardBrands.imageInfo(variant)
    }
}
