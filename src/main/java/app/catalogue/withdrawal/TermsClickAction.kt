package app.catalogue.withdrawal

import app.common.ConfigHolder
import com.norvovel.R

/** Opens the app's terms of use when the terms link is clicked. */
class TermsClickAction(private val fragment: WithdrawalFragment) :
    (ConfigHolder) -> Unit {
    override fun invoke(p1: ConfigHolder) {
        fragment.run {
            // The terms URL comes from the feature flag configuration, not from the clicked value,
            // which is ignored.
            val url = navigator.featureFlagsConfiguration.termsOfUseUrl()
            navigator.openUrl(
                url = url,
                title = navigator.context.getString(R.string.text_app_terms_of_use)
            )
        }
    }
}
