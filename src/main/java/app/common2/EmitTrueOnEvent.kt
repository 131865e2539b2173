/*
 * Subscribe callback that pushes true into the presenter's loadingTrigger and ignores the
 * Disposable it receives.
 */
package app.common2

import kotlin.jvm.internal.Lambda
import io.reactivex.rxjava3.disposables.Disposable

class EmitTrueOnEvent(private val presenter: BasePresenter) : Lambda<Unit>(1), (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        presenter.loadingTrigger.onNext(true)
    }
}
