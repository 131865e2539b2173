package app.login

import com.dorritor.ja.catalogue.screen.login.web.NewWebLoginViewModel

/**
 * Passes each emitted Boolean straight into the view model's canShowAppReview flag.
 */
internal class WebLoginFlagUpdater(private val viewModel: NewWebLoginViewModel) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        viewModel.canShowAppReview = it
    }
}
