/*
 * Runs when activation completes. It clears the loading flag and emits the stored verification
 * code. It then publishes the SMS auth state, that code and the credit card type to the card
 * manager's paymentMethodSubject, and refreshes the submit state.
 */
package app.cardpayment

import app.payment2.PaymentMethodType

internal class SubmitVerificationCodeAction(
    private val viewModel: CardRegisterViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.isLoading.set(false)
        viewModel.verificationCodeSubject.onNext(viewModel.verificationCode)
        viewModel.cardManager.paymentMethodSubject.onNext(
            Triple(
                viewModel.cardManager.isSmsAuthCompleted,
                viewModel.verificationCode,
                PaymentMethodType.CREDIT_CARD
            ))
        viewModel.updateSubmitEnabled()
    }
}
