/*
 * Turns the result of a biometric prompt into view-model updates on the given CardSettingFragment,
 * and on error or failure also posts a toast on the UI thread.
 */
package app.payment3

import androidx.biometric.BiometricPrompt
import app.dialog.BiometricCallback
import app.log.Logger

class CardBiometricCallback(val fragment: CardSettingFragment) : BiometricCallback {
    override fun onSuccess(result: BiometricPrompt.AuthenticationResult) {
        Logger.logDebug("CardSettingFragment onAuthenticationSucceeded")
        fragment.viewModel.progressState.set(true)
        fragment.viewModel.setLoading(false)
    }

    override fun onError(errString: CharSequence) {
        Logger.logDebug("CardSettingFragment　onAuthenticationError")
        fragment.viewModel.setLoading(true)
        // requireActivity() throws if the fragment is no longer attached; kind 1 picks the error
        // toast, while onFailure passes kind 0.
        fragment.requireActivity().runOnUiThread(ToastRunnable(fragment = fragment, kind = 1))
    }

    override fun onFailure() {
        Logger.logDebug("CardSettingFragment onAuthenticationFailed")
        fragment.viewModel.setLoading(true)
        fragment.requireActivity().runOnUiThread(ToastRunnable(fragment = fragment, kind = 0))
    }
}
