package payment

import analytics.AnalyticsTracker2
import timber.log.Timber
import javax.inject.Inject

/**
 * What the pay card screen and the pay notification service share: the payment data manager and
 * the analytics tracker (null where analytics is off).
 */
class PaymentHelper @Inject constructor(
    val dataManager: PaymentDataManager,
    val analytics: AnalyticsTracker2?,
) {
    /** The same payment data manager, under the name NotificationRegistrationService uses. */
    val repository: PaymentDataManager
        get() = dataManager

    fun trackScreen(screenName: String) {
        analytics?.trackScreenView(screenName)
    }

    fun onBrightnessChanged() {
        Timber.d("PaymentHelper::onBrightnessChanged")
    }
}
