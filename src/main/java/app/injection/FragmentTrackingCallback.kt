/*
 * Runs when a fragment resumes. An enabled Callbacks fragment gets onResume2 and then onPause
 * before screen tracking; otherwise an enabled FeatureToggle fragment is simply tracked. Unless
 * the host is a maintenance, force-update, withdrawn or country-switcher screen, the application's
 * startUseCase is then refreshed. Its session is cleared as well, unless the host is the
 * onboarding screen.
 */
package app.injection

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.di.provider.FeatureToggle
import com.dorritor.ja.catalogue.App
import com.dorritor.ja.catalogue.optout.view.mobile.withdrawn.WithdrawnActivity
import com.dorritor.ja.catalogue.view.mobile.CountrySwitcherFlutterActivity
import com.dorritor.ja.catalogue.view.mobile.forceupdate.ForceUpdateActivity
import com.dorritor.ja.catalogue.view.mobile.maintenance.MaintenanceModeActivity
import com.dorritor.ja.catalogue.view.mobile.onboarding.OnboardingFlutterActivity

class FragmentTrackingCallback(
    private val app: App
) : Function2<FragmentManager, Fragment, Unit> {
    override fun invoke(fragmentManager: FragmentManager, fragment: Fragment) {
        if (fragment is Callbacks && fragment.isEnabled()) {
            val tracker = app.firebaseAnalyticsManager
            fragment.onResume2()
            fragment.onPause()
            tracker.trackFragmentScreen(fragment)
        } else if (fragment is FeatureToggle && fragment.isEnabled()) {
            app.firebaseAnalyticsManager.trackFragmentScreen(fragment)
        }

        if (fragment.activity !is MaintenanceModeActivity &&
            fragment.activity !is ForceUpdateActivity &&
            fragment.activity !is WithdrawnActivity &&
            fragment.activity !is CountrySwitcherFlutterActivity
        ) {
            // Requires the fragment to be attached to an activity whose application is App,
            // because the cast runs on whatever fragment.activity returns.
            val screen = (fragment.activity?.application as App).startUseCase.also {
                it.refresh()
            }
            if (fragment.activity !is OnboardingFlutterActivity) {
                screen.clearSession()
            }
        }
    }
}
