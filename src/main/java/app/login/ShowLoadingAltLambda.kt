/*
 * Ignores its Disposable argument, which may be null, and sets the view model's loadingCounter to
 * true each time it runs.
 */
package app.login

import com.dorritor.ja.catalogue.screen.login.web.NewWebLoginViewModel
import io.reactivex.rxjava3.disposables.Disposable

class ShowLoadingAltLambda(
    val viewModel: NewWebLoginViewModel
) : kotlin.jvm.internal.Lambda<Unit>(1), kotlin.jvm.functions.Function1<Disposable?, Unit> {
    override fun invoke(p1: Disposable?) {
        viewModel.loadingCounter.set(true)
    }
}
