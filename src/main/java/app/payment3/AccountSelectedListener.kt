/*
 * Callback that forwards the chosen payment method to the card list view model's selectCard.
 */
package app.payment3

import app.payment2.BasePaymentMethod
import kotlin.jvm.functions.Function1

class AccountSelectedListener(val viewModel: PaymentCardListViewModel) :
    Function1<BasePaymentMethod, Unit> {
    override fun invoke(account: BasePaymentMethod) {
        viewModel.selectCard(account)
    }
}
