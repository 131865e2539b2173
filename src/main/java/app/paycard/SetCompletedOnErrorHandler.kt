/*
 * Marks the default-card step done on any Throwable; the error itself is ignored.
 */
package app.paycard

internal class SetCompletedOnErrorHandler(private val viewModel: PaymentCardViewModel) :
        (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        viewModel.isDefaultCardSet = true
    }
}
