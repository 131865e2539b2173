/*
 * Handles an error prompt by clearing the view model's inputEmpty flag, unless a region-site
 * config is active and a user id is stored.
 */
package app.membership

import app.common.RegionSiteConfig
import app.common2.ErrorData

internal class ActionEnabledHandler(private val viewModel: MemberViewModel) : (ErrorData) -> Unit {

    override fun invoke(prompt: ErrorData) {
        when (viewModel.featureFlagsConfiguration) {
            is RegionSiteConfig -> {
                // Returns early, so inputEmpty keeps whatever value TextChangeHandler last set.
                if (viewModel.commonPreferences.getCurrentUserId().isNotEmpty()) return
            }
        }
        viewModel.inputEmpty.set(false)
    }
}
