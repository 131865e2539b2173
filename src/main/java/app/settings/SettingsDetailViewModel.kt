/*
 * Holds state for the settings detail screen: subjects that signal load and close, a bindable
 * loading flag, the last parsed selection response and analytics helpers.
 */
package app.settings

import analytics.AnalyticsTracker2
import androidx.databinding.ObservableBoolean
import app.onboarding2.OnboardingSelectedData
import app.onboarding2.OnboardingUseCase
import app.viewmodel.BaseViewModel
import io.reactivex.rxjava3.subjects.PublishSubject

class SettingsDetailViewModel(
    val useCase: OnboardingUseCase,
    val firebaseAnalyticsManager: AnalyticsTracker2
) : BaseViewModel(useCase) {

    val loadSubject = PublishSubject.create<Unit>()

    val closeSubject = PublishSubject.create<Unit>()

    val loadingState = ObservableBoolean(false)

    /**
     * SettingsLoadHandler writes this before it refills the stores; it stays null until a load has
     * been parsed.
     */
    var settingsResponse: OnboardingSelectedData? = null

    /**
     * Sets an analytics user property through the tracker.
     */
    fun setUserProperty(name: String, value: String?) {
        firebaseAnalyticsManager.setUserProperty(name, value)
    }

    fun logMembershipEvent(page: String, event: String) {
        // The first argument is always membership, so callers pass only the page and the event.
        firebaseAnalyticsManager.logUaEvent(
            "membership",
            page,
            event
        )
    }
}
