/*
 * Holds the observable url, title and start-button state for the web screen, plus a signal stream
 * that the fragment turns into a screen transition.
 */
package app.dialog

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.payment.BaseViewModel
import app.common.SignalEvent
import io.reactivex.rxjava3.subjects.PublishSubject
import payment.PaymentDataManager

class WebViewModel(private val manager: PaymentDataManager) : BaseViewModel() {

    val url = ObservableField("")
    val title = ObservableField("")
    val showStartButton = ObservableBoolean(false)
    val transitionSignal: PublishSubject<SignalEvent> = PublishSubject.create()

    fun previous(url: String, title: String, showStartButton: Boolean) {
        this.url.set(url)
        this.title.set(title)
        // Once the manager reports that SMS auth is completed, the button stays hidden whatever
        // the caller passes.
        this.showStartButton.set(if(manager.isSmsAuthCompleted) false else showStartButton)
    }
}
