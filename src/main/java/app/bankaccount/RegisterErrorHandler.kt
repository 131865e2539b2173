/*
 * Handles a failed bank registration. It clears the submitting flag, then maps a
 * CspRegisterBankException by its code group to field errors, a cleared form, a login-error event
 * or an error message, and reports it; other throwables only show a message. It then starts a
 * one-minute registration block when the bank-empty flag is set and no block is active, otherwise
 * refreshes the confirm state, and always ends by emitting false on finishSubject.
 */
package app.bankaccount

import app.dormetor.DefaultHolder
import app.dormetor.ErrorEvent
import app.errors.ErrorCodes
import com.quamenix.uqpay.exceptions.CspRegisterBankException
import app.payment.BaseViewModel
import io.reactivex.rxjava3.kotlin.addTo

internal class RegisterErrorHandler(
    private val viewModel: BankAccountViewModel2
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        viewModel.isSubmitting.set(false)
        viewModel.isBankListEmpty.let { bankEmpty ->
            viewModel.paymentCallback.let { paymentCallback ->
                when (error) {
                    is CspRegisterBankException -> {
                        // The code groups are tested in order, so a code listed in several groups
                        // takes the first match.
                        when (error.errorCode.code) {
                            in ErrorCodes.systemErrorCodes -> error.parseBracketList().forEach {
                                when (it) {
                                    "accountNum" ->
                                        viewModel.selectedBankType.set(
                                            AccountNumberError.NO_CONFIRMATION
                                        )
                                    "branchCode" ->
                                        viewModel.selectedDepositType.set(
                                            BranchCodeError.NO_CONFIRMATION
                                        )
                                    "accountName" -> {
                                        viewModel.isLoadingBanks.set(true)
                                        viewModel.isBankError.set(true)
                                    }
                                }
                            }
                            in ErrorCodes.cardErrorCodes -> {
                                // True when registrationBlockedTime is at most 1: 0 gives -1 > 0,
                                // false, so the flag is true; 5 gives 4 > 0, so it is false.
                                bankEmpty.set(
                                    (paymentCallback.registrationBlockedTime - 1 > 0).not()
                                )
                                if (bankEmpty.get()) {
                                    viewModel.clearSubject.onNext(DefaultHolder.instance)
                                } else {
                                    viewModel.emitError(ErrorEvent(BaseViewModel.errorMessageRes(error)))
                                }
                                viewModel.updateConfirmEnabled()
                            }
                            in ErrorCodes.loginErrorCodes -> {
                                viewModel.registerErrorSubject.onNext(error)
                            }
                            else -> {
                                viewModel.emitError(ErrorEvent(BaseViewModel.errorMessageRes(error)))
                            }
                        }
                        // Reported for every code group, after that group's handling.
                        paymentCallback.reportError(
                            error.detail,
                            Exception(error)
                        )
                    }
                    else -> {
                        viewModel.emitError(ErrorEvent(BaseViewModel.errorMessageRes(error)))
                    }
                }
                // bankEmpty is read here for every error, so a value left from an earlier call
                // counts too; with registrationBlockedTime 1 the flag is true but no block is
                // written.
                if (bankEmpty.get() && (paymentCallback.registrationBlockedTime <= 0)) {
                    // 登録を1分間ブロックする
                    val releaseTime = System.currentTimeMillis() + 60000
                    // The write's result is not observed; the subscription is tied to the view
                    // model's disposables.
                    viewModel.manager.let { manager ->
                        manager.putBlockRegistrationTime(releaseTime)
                            .subscribe()
                            .addTo(viewModel.disposables)
                    }
                } else {
                    viewModel.updateConfirmEnabled()
                }
                viewModel.finishSubject.onNext(false)
            }
        }
    }
}
