package app.onboarding2

import app.common.ConfigHolder

/**
 * Ignores the config and only refreshes the analytics user id.
 */
class CompletionCallbackAdapter(val owner: OnboardingViewModel) : (ConfigHolder) -> Unit {
    override fun invoke(config: ConfigHolder) {
        owner.firebaseAnalyticsManager.updateUserId()
    }
}
