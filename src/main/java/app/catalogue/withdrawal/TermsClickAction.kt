package app.catalogue.withdrawal

import com.norvovel.R

/** Opens the app's terms of use when the terms link is clicked. */
class TermsClickAction(private val fragment: WithdrawalFragment) :
    (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        fragment.run {
            // The terms URL comes from the feature flag configuration, not from the clicked value,
            // which is ignored.
            val url = navigator.featureFlagsConfiguration.termsOfUseUrl()
            navigator.openWebView(
                urlString = url,
                title = navigator.context.getString(R.string.text_app_terms_of_use)
            )
        }
    }
}
