/*
 * Deletes a payment method when invoked, passing the account type and card id from the stored
 * request to the payment manager of the card list view model.
 */
package app.payment3

import app.payment2.BasePaymentMethod

class AccountCardMapper(
        private val request: BasePaymentMethod,
        private val viewModel: PaymentCardListViewModel
) : (String) -> Any {
    override fun invoke(value: String): Any {
        // The string argument is ignored. A null cardId throws before the delete call is made.
        return viewModel.manager.deletePayment(
                accountType = request.type,
                designatedCode = request.cardId!!,
                retry = true
        )
    }
}
