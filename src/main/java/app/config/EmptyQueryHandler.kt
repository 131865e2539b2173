/*
 * On error, disables the search button unless the flags are a region site config and a current
 * user id is stored; in that case the button is left unchanged.
 */
package app.config

import app.common.RegionSiteConfig
import app.common2.ErrorData

class EmptyQueryHandler(private val viewModel : UpdateViewModel) : (ErrorData) -> Unit {
    override fun invoke(errorData: ErrorData) {
        if (viewModel.featureFlagsConfiguration !is RegionSiteConfig) {
            viewModel.searchButtonEnabled.set(false)
            return
        }

        if (viewModel.commonPreferences.getCurrentUserId().isEmpty()) {
            viewModel.searchButtonEnabled.set(false)
        }
    }
}
