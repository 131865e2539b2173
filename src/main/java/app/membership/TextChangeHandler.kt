/*
 * Stores typed text. When the text is empty under a region-site config, it substitutes the stored
 * user id, then always sets inputEmpty to true.
 */
package app.membership

import app.common.RegionSiteConfig

class TextChangeHandler(private val viewModel: MemberViewModel) : (String) -> Unit {

    override fun invoke(text: String) {
        viewModel.inputText.set(text)
        if (text.isEmpty() && (viewModel.featureFlagsConfiguration) is RegionSiteConfig) {
            val preferences = viewModel.commonPreferences
            // If the stored id is empty, the field keeps the empty text.
            if (preferences.getCurrentUserId().isNotEmpty()) {
                viewModel.inputText.set(preferences.getCurrentUserId())
            }
        }
        viewModel.inputEmpty.set(true)
    }
}
