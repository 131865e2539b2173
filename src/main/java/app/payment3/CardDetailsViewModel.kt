/*
 * Holds the state of the card details screen as five event subjects and three bindable flags, and
 * passes settings on to the payment manager.
 */
package app.payment3

import androidx.databinding.ObservableBoolean
import app.dormetor.DefaultHolder
import app.payment.BaseViewModel
import io.reactivex.subjects.PublishSubject
import payment.PaymentDataManager

class CardDetailsViewModel(
        val manager: PaymentDataManager
) : BaseViewModel() {
    val submitSubject: PublishSubject<DefaultHolder> = PublishSubject.create()
    val cancelSubject: PublishSubject<DefaultHolder> = PublishSubject.create()
    val closeSubject: PublishSubject<DefaultHolder> = PublishSubject.create()
    val retrySubject: PublishSubject<DefaultHolder> = PublishSubject.create()
    val dismissSubject: PublishSubject<DefaultHolder> = PublishSubject.create()

    val loadingState = ObservableBoolean(false)
    val progressState = ObservableBoolean(false)
    val enabledState = ObservableBoolean(false)

    /**
     * Records whether the device can use biometric (or screen lock) authentication for payments.
     */
    fun setBiometricEnabled(enabled: Boolean) {
        manager.setBiometricAuthEnabled(enabled)
    }

    /**
     * Does nothing when the flag already holds the requested value. Switching from false to true
     * emits on submitSubject, sets loadingState, turns terminal auth on and sets the QR unlocked
     * flag to false. Switching back to false emits nothing and reverses both manager flags.
     */
    fun setLoading(isLoading: Boolean) {
        if (loadingState.get() == isLoading) {
            return
        }
        if (isLoading) {
            // Emits before loadingState changes, so subscribers still read the old flag.
            submitSubject.onNext(DefaultHolder.instance)
        }
        loadingState.set(isLoading)
        manager.setTerminalAuthEnabled(isLoading)
        manager.setQrCodeUnlockedFlag(!isLoading)
    }
}
