/*
 * Turns a use case's loading signals and failures into UI state. A LoadingCounter fed by
 * getHyphens keeps the loading flag on while any load is pending. observeError records each
 * failure in state, logs it and maps it to ErrorData with a message resource, an error code and an
 * optional action. retry runs the resolution of the last recorded failure. onCleared disposes the
 * subscriptions and the use case and then resets the flag.
 */
package app.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import com.quamenix.data.common.ApiException
import com.quamenix.data.common.SpaException
import com.norvovel.R
import app.common2.ErrorData
import app.common2.Failure
import app.common2.ViewStateSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import timber.log.Timber

abstract class BaseViewModel(
    private val useCase: ViewStateSource
) : ViewModel() {

    val loadingCounter = LoadingCounter()
    val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Last failure seen by observeError; retry reads its resolution.
     */
    var state: Failure? = null

    init {
        // Each true from getHyphens raises the counter and each false lowers it. The subscription
        // lasts until onCleared disposes it.
        useCase.getHyphens().subscribeBy(onNext = { loadingCounter.set(it) }).addTo(disposables)
    }

    fun observeError(): Observable<ErrorData> {
        // state is only updated while something subscribes to this stream, and it is set before
        // mapping, so retry acts on the most recent failure emitted here.
        return useCase.getEntity().doOnNext {
            state = it
            Timber.e(it.throwable)
        }.map { mapError(it) }
    }

    public override fun onCleared() {
        // Subscriptions are disposed before the reset, so no late loading signal reaches the
        // counter after it is cleared.
        disposables.dispose()
        useCase.dispose()
        loadingCounter.reset()
    }

    fun mapError(failure: Failure): ErrorData {
        // isResolution is true whenever a resolution callback exists, whatever the resolutionType
        // is.
        val isResolution = failure.resolution != null
        val throwable = failure.throwable
        val textError = when (failure.failureType) {
            Failure.FailureType.OFFLINE -> R.string.text_no_internet_connection
            Failure.FailureType.SCAN -> if (throwable is ApiException) {
                when {
                    // Only this exact API error message selects the not-found text. Any other
                    // ApiException gets the unavailable-product text, and a scan failure that is
                    // not an ApiException gets the generic text.
                    throwable.errorMessage == "#C-0000-0404" -> R.string.text_app_scan_not_found
                    else -> R.string.text_scanned_product_unavailable
                }
            } else {
                R.string.text_app_error_occuerred
            }
            Failure.FailureType.INVENTORY -> R.string.text_error_failed_get_product_inventory
            Failure.FailureType.SCAN_QR -> R.string.text_unavailable_qrcode
            Failure.FailureType.LOCATION -> R.string.text_error_failed_get_location
            Failure.FailureType.LINKAGE -> R.string.text_app_error_failed_get_email
            Failure.FailureType.BACK_IN_STOCK -> R.string.text_app_error_general
            Failure.FailureType.BASKET -> R.string.text_addto_cart_exceed2
            Failure.FailureType.NOTIFICATION_SETTING_UPDATE -> R.string.text_error_notifications_toggle_setting
            Failure.FailureType.NOTIFICATION_SETTING_GET -> R.string.text_app_error_general
            // An expired EC token has no error text, so textError can be null.
            Failure.FailureType.EC_TOKEN_EXPIRED -> null
            else -> R.string.text_app_error_occuerred
        }
        // The error code is turned into a string only for an ApiException or SpaException; any
        // other throwable gives null.
        val errorCode = when (throwable) {
            is ApiException -> "${throwable.errorCode}"
            is SpaException -> "${throwable.errorCode}"
            else -> null
        }
        // Only LOGOUT and RETRY get an action label; any other resolution type has none.
        val textAction = when (failure.resolutionType) {
            Failure.ResolutionType.LOGOUT -> R.string.text_logout
            Failure.ResolutionType.RETRY -> R.string.text_retry
            else -> null
        }
        return ErrorData(
            isResolution,
            textError,
            errorCode,
            textAction,
            failure,
            failure.origin
        )
    }

    /** Tells the bindings of the loading flag to read it again, as a retry starts a new load. */
    fun notifyDataChanged() = loadingCounter.notifyChange()

    /** Runs the resolution of the last failure, if it has one. */
    fun retry() {
        state?.resolution?.invoke()
    }

    /**
     * Counts pending loading signals; the flag stays set while any of them is outstanding.
     */
    inner class LoadingCounter : ObservableBoolean() {
        var count = 0

        override fun set(value: Boolean) {
            // Example: true, true, false gives counts 1, 2, 1, so the flag stays true. One more
            // false brings the count to 0 and the flag to false. A false at count 0 leaves the
            // count at 0.
            val current = if (value.not() && count > 0) {
                --count
            } else if (value) {
                ++count
            } else {
                count
            }
            super.set(current > 0)
        }

        fun reset() {
            // Drops every pending count at once and clears the flag, however many signals were
            // still outstanding.
            count = 0
            super.set(false)
        }
    }
}
