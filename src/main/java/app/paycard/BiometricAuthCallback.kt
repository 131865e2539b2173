/*
 * Reacts to biometric prompt outcomes on the payment card screen. Success marks the fragment
 * active, enables payment and asks the view model for a payment QR code with true. An error or a
 * failed attempt only disables payment and leaves isActive unchanged.
 */
package app.paycard

import androidx.biometric.BiometricPrompt
import app.dialog.BiometricCallback
import app.log.Logger

/*
 *  Callbacks for biometric authentication.
 */
class BiometricAuthCallback(val fragment: PayCardFragment) : BiometricCallback {
    override fun onSuccess(result: BiometricPrompt.AuthenticationResult) {
        Logger.logVerbose("PaymentCardFragment onAuthenticationSucceeded")
        fragment.isActive = true
        fragment.viewModel.setPaymentEnabled(true)
        fragment.viewModel.fetchPaymentQrCode(true)
    }

    override fun onError(errString: CharSequence) {
        Logger.logVerbose("PaymentCardFragment\u3000onAuthenticationError")
        fragment.viewModel.setPaymentEnabled(false)
    }

    override fun onFailure() {
        Logger.logVerbose("PaymentCardFragment onAuthenticationFailed")
        fragment.viewModel.setPaymentEnabled(false)
    }
}
