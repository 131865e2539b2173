package app.common2

import cq.Lambda
import no.Disposable

/**
 * Raises the loading flag on subscribe; executeCall uses this.
 */
class ResumeEmitter(private val presenter: BasePresenter) : Lambda(1), (Disposable) -> Unit {
  override fun invoke(disposable: Disposable) = presenter.loadingTrigger.c(true)
}
