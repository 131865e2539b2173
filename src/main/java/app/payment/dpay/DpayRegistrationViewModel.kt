/*
 * Connects the registration fragment to PaymentDataStore. It forwards OpenID tokens from the store
 * onto its own openIdSubject, starts the code-for-token exchange, and exposes the store's
 * closeSubject. Every subscription goes into disposables, and loadingCounter is decremented when a
 * token arrives or an exchange fails.
 */
package app.payment.dpay

import androidx.databinding.ObservableArrayMap
import androidx.databinding.ObservableField
import app.payment.BaseViewModel
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import payment.PaymentDataManager
import payment.PaymentDataStore

class DpayRegistrationViewModel(
    val docomoDataManager: PaymentDataStore,
    paymentDataManager: PaymentDataManager
) : BaseViewModel() {

    val url = ObservableField("")
    val title = ObservableField("")
    val headers = ObservableArrayMap<String, String>()

    val openIdSubject: PublishSubject<String> = PublishSubject.create()
    val registrationCompleted: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * The same subject the data store owns, passed through so the fragment can finish when it
     * emits.
     */
    val closePresented = docomoDataManager.closeSubject

    /**
     * Call once per screen; each emitted OpenID is relayed and ends one pending loading count.
     */
    fun registerDocomoOpenId() {
        docomoDataManager.openIdSubject
            .subscribeBy {
                openIdSubject.onNext(it.openID)
                loadingCounter.decrement()
            }
            .addTo(disposables)
    }

    fun registerDocomoIdToken(code: String) {
        // Only a failure is handled here; the token arrives through
        // docomoDataManager.openIdSubject instead.
        docomoDataManager.getOpenId(code)
            .subscribeBy(onError = { loadingCounter.decrement() })
            .addTo(disposables)
    }

}
