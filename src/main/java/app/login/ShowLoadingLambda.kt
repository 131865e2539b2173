package app.login

import com.dorritor.ja.catalogue.screen.login.web.NewWebLoginViewModel
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Passes true to the view model's loading counter; the Disposable argument is ignored and may be null.
 */
class ShowLoadingLambda(
    val viewModel: NewWebLoginViewModel
) : kotlin.jvm.internal.Lambda<Unit>(1), kotlin.jvm.functions.Function1<Disposable?, Unit> {
    override fun invoke(p1: Disposable?) {
        viewModel.loadingCounter.set(true)
    }
}
