/*
 * Ends a submission: clears the submitting flag, emits a refresh event, then asks the manager to
 * emit a move-to-result event for this bank as a BANK_ACCOUNT payment method.
 */
package app.bankaccount

import app.dormetor.DefaultHolder
import app.payment2.PaymentMethodType

internal class SubmitBankAccountLambda(
    private val viewModel: BankAccountViewModel2
) : () -> Unit {

    override fun invoke() {
        viewModel.isSubmitting.set(false)
        viewModel.refreshSubject.onNext(DefaultHolder.instance)
        viewModel.manager.let { manager ->
            manager.emitMoveToResultDetailEvent(
                viewModel.bankName,
                PaymentMethodType.BANK_ACCOUNT
            )
        }
    }
}
