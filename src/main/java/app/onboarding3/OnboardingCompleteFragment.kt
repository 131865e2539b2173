package app.onboarding3

import onboarding.OnboardingDialogFragment

/**
 * The onboarding completion page; OnboardingSubcomponent hands it to ModuleInjectorFactory, which
 * injects it as an OnboardingDialogFragment.
 */
class OnboardingCompleteFragment : OnboardingDialogFragment()
