/*
 * Ignores the value it receives and asks the view model to reload cards.
 */
package app.cardpayment

import no.b_2

internal class ReloadCardsOnResultAction(
    private val viewModel: CardRegisterViewModel
) : (b_2) -> Unit {
    override fun invoke(value: b_2) { viewModel.reloadCards() }
}
