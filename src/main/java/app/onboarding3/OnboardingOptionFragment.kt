package app.onboarding3

import androidx.fragment.app.Fragment

/**
 * The onboarding option page OnboardingSubcomponent registers for injection under
 * OnboardingActivity.
 */
class OnboardingOptionFragment : Fragment()
