package app.common2

import cq.Lambda
import no.Disposable

/**
 * Sets the loading flag to true when a subscription starts.
 */
class EmitTrueOnEvent(private val presenter: BasePresenter) : Lambda(1), (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        presenter.loadingTrigger.c(true)
    }
}
