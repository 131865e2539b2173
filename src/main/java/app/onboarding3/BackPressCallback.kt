package app.onboarding3

/**
 * Finishes the host activity when back is pressed.
 */
class BackPressCallback(private val activity: UqpayOnboardingFragment) : androidx.activity.OnBackPressedCallback(true) {

    /**
     * Back press finishes the whole activity instead of popping fragments.
     */
    override fun handleOnBackPressed() = activity.requireActivity().finish()
}
