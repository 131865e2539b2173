package app.orderpick

import analytics.AnalyticsTracker2
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

/**
 * The order-pick dialog the home and deep link activities register for injection; its injector
 * (OrderPickFragmentInjector) fills the view model factory and the shared analytics manager.
 */
class OrderPickDialog : DialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var firebaseAnalyticsManager: AnalyticsTracker2
}
