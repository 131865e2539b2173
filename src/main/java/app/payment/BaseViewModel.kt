/*
 * Gives screen view models a shared loading indicator and error stream. Loading requests travel as
 * booleans through loadingTrigger into LoadingCounter, which counts them and exposes "any still
 * pending" as an ObservableBoolean. Errors pass through a private subject that outside code can
 * only subscribe to. onCleared resets the counter and disposes every subscription held in
 * disposables.
 */
package app.payment

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import app.dormetor.ErrorEvent
import app.log.Logger
import com.quamenix.uqpay.exceptions.NetworkNotAvailableException
import com.norvovel.R
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.core.Observable

abstract class BaseViewModel : ViewModel() {
    val disposables = CompositeDisposable()
    val loadingCounter = LoadingCounter()
    val loadingTrigger = PublishSubject.create<Boolean>()
    private val errorTrigger = PublishSubject.create<ErrorEvent>()

    /**
     * Every value pushed by showLoading or hideLoading reaches LoadingCounter.set. The
     * subscription is stored in disposables, so it ends in onCleared.
     */
    init {
        loadingTrigger.hide()
            .subscribeBy(onNext = { loadingCounter.set(it) })
            .addTo(disposables)
    }

    override fun onCleared() {
        // The counter is reset before disposing, so the exposed boolean ends false even when shows
        // and hides were left unbalanced.
        loadingCounter.resetCounter()
        disposables.dispose()
    }

    fun emitError(error: ErrorEvent) {
        Logger.logVerbose("emitErrorSignal message = $error")
        // errorTrigger is a PublishSubject, so an error emitted while nothing is subscribed is not
        // replayed to later subscribers.
        errorTrigger.onNext(error)
    }

    fun showLoading() {
        loadingTrigger.onNext(true)
    }

    fun hideLoading() {
        loadingTrigger.onNext(false)
    }

    /**
     * hide() exposes only the Observable side, so callers can subscribe but cannot push errors.
     */
    fun getErrorTrigger(): Observable<ErrorEvent> = errorTrigger.hide()

    companion object {
        // NetworkNotAvailableException maps to the no-network text, and any other throwable maps
        // to the generic error text.
        fun errorMessageRes(exception: Throwable): Int? {
            return if (exception is NetworkNotAvailableException) {
                R.string.text_no_network_connection
            } else {
                R.string.text_app_error_occuerred
            }
        }
    }

    inner class LoadingCounter : ObservableBoolean() {
        var activeCount = 0

        /**
         * Counts nested loads. Show, show, hide gives activeCount 2 then 1, and the value is still
         * true; a second hide gives 0 and false. A hide at 0 leaves the count at 0, so it never
         * goes negative.
         */
        override fun set(value: Boolean) {
            if (value.not() && activeCount > 0) {
                activeCount--
            } else if (value) {
                activeCount++
            }

            return super.set(activeCount > 0)
        }

        /** One more open request when [value] is true (a hide when false). */
        fun increment(value: Boolean) = set(value)

        /** One open request done. */
        fun decrement() = set(false)

        fun resetCounter() {
            activeCount = 0
            super.set(false)
        }
    }
}
