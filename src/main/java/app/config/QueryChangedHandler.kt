package app.config

import app.common.RegionSiteConfig

/**
 * Mirrors the typed query into queryInput and always enables the search button, even for an empty
 * query.
 */
class QueryChangedHandler(private val viewModel : UpdateViewModel) : (String) -> Unit {
    override fun invoke(query: String) {
        viewModel.queryInput.set(query)

        // An empty query falls back to the stored user id on region sites
        if (query.isEmpty() && viewModel.featureFlagsConfiguration is RegionSiteConfig && viewModel.commonPreferences.getCurrentUserId().isNotEmpty()) {
            viewModel.queryInput.set(viewModel.commonPreferences.getCurrentUserId())
        }

        viewModel.searchButtonEnabled.set(true)
    }
}
