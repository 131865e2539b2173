package app.onboarding3

/**
 * Finishes the host activity when back is pressed.
 */
class BackPressCallback(private val activity: PaymentOnboardingFragment) : androidx.activity.j_2(true) {

    /**
     * Back press finishes the whole activity instead of popping fragments.
     */
    override fun a() = activity.V2().finish()
}
