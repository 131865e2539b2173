package app.consent2

import analytics.AnalyticsTracker2
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * View model of the welcome coupon dialog (WelcomeCouponDialogBinding): its two buttons signal
 * through errorState (skip for now) and loadingState (log in for the coupon), the checkbox keeps
 * uncheckedState, and each click is logged as a coupon UA event.
 */
class CouponAnalyticsViewModel(val analyticsTracker: AnalyticsTracker2) : ViewModel() {
    @JvmField val errorState = PublishSubject.create<Unit>()
    @JvmField val loadingState = PublishSubject.create<Unit>()
    @JvmField val uncheckedState = ObservableBoolean()

    fun sendCouponEvent(action: String, label: String) {
        analyticsTracker.logUaEvent("coupon", action, label)
    }
}
