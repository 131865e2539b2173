/*
 * Makes cardId the default card; once that completes the view model reloads the payment accounts.
 */
package app.paycard

internal class SetDefaultCardAction(
    private val fragment: PayCardFragment,
    private val cardId: String,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.setDefaultCard(cardId)
    }
}
