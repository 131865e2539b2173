/*
 * Adapts BiometricPrompt.AuthenticationCallback to BiometricCallback: success passes on its
 * result, errors pass on only the message text and not the code, and failed attempts call
 * onFailure.
 */
package app.dialog

import androidx.biometric.BiometricPrompt

class BiometricCallbackAdapter(private val callback: BiometricCallback) :
    BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        callback.onSuccess(result)
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        callback.onError(errString)
    }

    override fun onAuthenticationFailed() {
        callback.onFailure()
    }
}
