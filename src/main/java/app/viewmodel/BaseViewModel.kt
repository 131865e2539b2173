package app.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import com.quamenix.data.common.ApiException
import com.quamenix.data.common.SpaException
import com.norvovel.R
import app.common2.ErrorData
import app.common2.Failure
import app.common2.ViewStateSource
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

abstract class BaseViewModel(
    val useCase: ViewStateSource
) : ViewModel() {

    /**
     * Shared loading flag; it is cleared again in onCleared.
     */
    val loadingCounter = LoadingCounter()
    val disposables: CompositeDisposable = CompositeDisposable()
    var state: Failure? = null

    init {
        // Every loading signal from the use case feeds the counter, so overlapping requests keep
        // the flag set until all have finished.
        useCase.observeLoading().subscribeBy(onNext = { loadingCounter.set(it) }).addTo(disposables)
    }

    fun observeError(): Observable<ErrorData> {
        return useCase.observeError().doOnNext {
            // The last failure is kept in state before mapping, so the raw Failure stays available
            // after the ErrorData is shown.
            state = it
            bu.a_2.a.j(it.throwable)
        }.map { mapError(it) }
    }

    /**
     * Disposes subscriptions first, then the use case, and clears the counter so no leftover count
     * keeps the flag set.
     */
    public override fun onCleared() {
        disposables.d()
        useCase.dispose()
        loadingCounter.reset()
    }

    fun mapError(failure: Failure): ErrorData {
        val isResolution = failure.resolution != null
        val throwable = failure.throwable
        val textError = when (failure.errorTypeId) {
            Failure.Type.OFFLINE -> R.string.text_no_internet_connection
            Failure.Type.SCAN -> if (throwable is ApiException) {
                when {
                    // Only this exact error message picks the not-found text; any other API error
                    // during a scan gets the unavailable-product text.
                    throwable.errorMessage == "#C-0000-0404" -> R.string.text_app_scan_not_found
                    else -> R.string.text_scanned_product_unavailable
                }
            } else {
                R.string.text_app_error_occuerred
            }
            Failure.Type.INVENTORY -> R.string.text_error_failed_get_product_inventory
            Failure.Type.SCAN_QR -> R.string.text_unavailable_qrcode
            Failure.Type.LOCATION -> R.string.text_error_failed_get_location
            Failure.Type.LINKAGE -> R.string.text_app_error_failed_get_email
            Failure.Type.BACK_IN_STOCK -> R.string.text_app_error_general
            Failure.Type.BASKET -> R.string.text_addto_cart_exceed2
            Failure.Type.NOTIFICATION_SETTING_UPDATE -> R.string.text_error_notifications_toggle_setting
            Failure.Type.NOTIFICATION_SETTING_GET -> R.string.text_app_error_general
            // An expired token maps to no error text at all.
            Failure.Type.EC_TOKEN_EXPIRED -> null
            else -> R.string.text_app_error_occuerred
        }
        // The code is kept only for API and SPA exceptions; other throwables carry no code.
        val errorCode = when (throwable) {
            is ApiException -> "${throwable.errorCode}"
            is SpaException -> "${throwable.errorCode}"
            else -> null
        }
        val textAction = when (failure.action) {
            Failure.Resolution.LOGOUT -> R.string.text_logout
            Failure.Resolution.RETRY -> R.string.text_retry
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

    /**
     * Counts pending loading signals; the flag stays set while any of them is outstanding.
     */
    inner class LoadingCounter : ObservableBoolean() {
        var count = 0

        override fun set(value: Boolean) {
            // A false signal with nothing outstanding leaves the count at zero, so extra stop
            // signals can never drive it negative.
            val current = if (value.not() && count > 0) {
                --count
            } else if (value) {
                ++count
            } else {
                count
            }
            // The flag is true while at least one start signal has no matching stop; e.g. true,
            // true, false leaves count 1 and the flag set.
            super.set(current > 0)
        }

        fun reset() {
            count = 0
            super.set(false)
        }
    }
}
