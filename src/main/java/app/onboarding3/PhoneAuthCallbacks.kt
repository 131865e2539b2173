/*
 * Receives phone verification state changes from the auth provider and forwards them to the SMS
 * auth view model. A sent code is signalled and its id and resend token stored, while a completed
 * verification is only logged. Failures other than network errors are mapped to a
 * PhoneAuthErrorType and sent on the error signal; network errors only emit the loading signal.
 */
package app.onboarding3

import app.dormetor.DefaultHolder
import app.log.Logger
import com.google.firebase.FirebaseApiNotAvailableException
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider

internal class PhoneAuthCallbacks(private val viewModel: SmsAuthViewModel) : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

    override fun onCodeSent(id: String, token: PhoneAuthProvider.ForceResendingToken) {
        Logger.logVerbose("onCodeSent $id")

        // Signals the sent code first, sets remaining attempts to 1, then stores the resend token
        // and verification id.
        viewModel.codeSentSignal.onNext(DefaultHolder.instance)
        viewModel.remainingAttempts.set(1)
        viewModel.onCodeSent(token)
        viewModel.verificationId.set(id)
    }

    override fun onVerificationCompleted(credential: PhoneAuthCredential) {
        Logger.logVerbose("onVerificationCompleted $credential")
    }

    override fun onVerificationFailed(exception: FirebaseException) {
        Logger.logVerbose("onVerificationFailed $exception")

        val isNetworkError = exception is FirebaseNetworkException
        if (isNetworkError.not())
        {
            // Branches are checked in order, and FirebaseAuthInvalidCredentialsException extends
            // FirebaseAuthException, so the more specific type must come first or it would be
            // classified as the general one.
            val errorType =
                when(exception) {
                    is FirebaseAuthInvalidCredentialsException -> PhoneAuthErrorType.FirebaseAuthInvalidCredentialsException
                    is FirebaseAuthException -> PhoneAuthErrorType.FirebaseAuthException
                    is FirebaseTooManyRequestsException -> PhoneAuthErrorType.FirebaseTooManyRequestsException
                    is FirebaseApiNotAvailableException -> PhoneAuthErrorType.FirebaseApiNotAvailableException
                    else -> PhoneAuthErrorType.Others
                }

            // Clears the stored resend token, then emits the mapped type paired with the wrapped
            // exception; a too-many-requests failure, for example, goes out with the type whose
            // code is 3.
            viewModel.resendToken = null
            val e = Exception(exception)
            viewModel.errorSignal.onNext(errorType to e)

        } else viewModel.loadingSignal.onNext(DefaultHolder.instance)
    }
}
