/*
 * Selects the first card of a list, but only when the list has items and no card id is selected
 * yet.
 */
package app.payment3

import app.payment.model.CreditCardDetail

class PaymentListHandler(private val viewModel: PaymentCardListViewModel) :
        (List<CreditCardDetail>) -> Unit {
    override fun invoke(list: List<CreditCardDetail>) {
        if (list.isNotEmpty() && viewModel.selectedCardId.get().isNullOrBlank()) {
            val card = list[0]
            viewModel.selectedCardId.set(card.cardId)
            // cardList is also updated only in this case, so later lists are ignored once a card
            // is selected.
            viewModel.cardList = list
        }
    }
}
