package onboarding

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

/**
 * Base of the pay onboarding dialogs; ModuleInjector sets only its view model factory.
 */
open class OnboardingDialogFragment : DialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
}
