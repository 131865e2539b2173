package app.login

import com.dorritor.ja.catalogue.screen.login.web.NewWebLoginViewModel
import no.b_2

/**
 * Passes true to the view model's loading counter; the b_2 argument is ignored and may be null.
 */
class ShowLoadingLambda(
    val viewModel: NewWebLoginViewModel
) : cq.j_2(1), kotlin.jvm.functions.Function1<b_2?, Unit> {
    override fun invoke(p1: b_2?) {
        viewModel.loadingCounter.h(true)
    }
}
