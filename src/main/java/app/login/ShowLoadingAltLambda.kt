package app.login

import com.dorritor.ja.catalogue.screen.login.web.NewWebLoginViewModel
import no.b_2

/**
 * Same effect as ShowLoadingLambda: the argument is ignored and true is pushed to loadingCounter.
 */
class ShowLoadingAltLambda(
    val viewModel: NewWebLoginViewModel
) : cq.j_2(1), kotlin.jvm.functions.Function1<b_2?, Unit> {
    override fun invoke(p1: b_2?) {
        viewModel.loadingCounter.h(true)
    }
}
