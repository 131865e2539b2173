/*
 * Runs fetchDefaultCard, which requests a promotion coupon when a code exists.
 */
package app.paycard

internal class RefreshDefaultCardAction(
    private val fragment: PayCardFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.fetchDefaultCard()
    }
}
