/*
 * Adapts a Unit completion callback so that it refreshes the owner view model's analytics user id.
 */
package app.onboarding2


class CompletionCallbackAdapter(val owner: OnboardingViewModel) : (Unit) -> Unit {
    override fun invoke(config: Unit) {
        owner.firebaseAnalyticsManager.updateUserId()
    }
}
