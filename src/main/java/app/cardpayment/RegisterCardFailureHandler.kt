/*
 * Handles any error that ends the registration chain. It clears the loading state and routes the
 * throwable, by its type and error code, to field error flags or view model event subjects.
 */
package app.cardpayment

import app.dormetor.DefaultHolder
import app.dormetor.ErrorEvent
import app.dormetor.PaymentFailureType
import app.errors.ErrorCodes
import app.log.Logger
import app.payment.BaseViewModel
import com.quamenix.uqpay.exceptions.CspRegisterCardException
import com.quamenix.uqpay.exceptions.NetworkNotAvailableException

internal class RegisterCardFailureHandler(
    private val viewModel: CardRegisterViewModel
) : (Throwable) -> Unit {
    override fun invoke(value: Throwable) {
        Logger.logVerbose("onErrorResumeNext message = ${value.message}")
        viewModel.isLoading.set(false)
        // Network unavailability gives a generic error event, and nothing is reported to
        // paymentCallback.
        if (value is NetworkNotAvailableException) {
            viewModel.emitError(ErrorEvent(BaseViewModel.errorMessageRes(value)))
        } else {
            viewModel.run {
                if (value is CspRegisterCardException) {
                    val errorCode = value.errorCode
                    // System error codes name the bad fields. For example, a list containing cvv
                    // and accountNum sets securityCodeError and cardNumberError and emits no
                    // event. Unrecognised names are ignored.
                    if (ErrorCodes.systemErrorCodes.contains(errorCode.code)) {
                        // Flag each input field named in the error
                        value.parseBracketList().forEach {
                            when (it) {
                                "expiryDate" -> expiryDateError.set(true)
                                "accountNum" -> cardNumberError.set(true)
                                "cvv" -> securityCodeError.set(true)
                                "accountLabel" -> cardholderNameError.set(true)
                            }
                        }
                    } else {
                        // For other codes, E110026 marks the registration blocked on both the view
                        // model and the card manager. E510006 and login or network codes go to
                        // registerErrorEvents, and anything else goes to unknownErrorSubject.
                        when (errorCode.code) {
                            "E110026" ->
                            {
                                blockedSubject.onNext(DefaultHolder)
                                cardManager.failureSubject.onNext(PaymentFailureType.PAYMENT_REGISTRATION_BLOCKED)
                            }
                            "E510006",
                            in ErrorCodes.loginErrorCodes, in ErrorCodes.networkErrorCodes ->
                                registerErrorEvents.onNext(value)
                            else -> unknownErrorSubject.onNext(DefaultHolder)
                        }
                    }
                    // Every CspRegisterCardException is reported with its detail, whatever its
                    // code.
                    paymentCallback.reportError(value.detail, Exception(value))
                } else unknownErrorSubject.onNext(DefaultHolder)
            }
        }
        // This runs on every path, so the submit state reflects the new error and loading flags.
        viewModel.updateSubmitEnabled()
    }
}
