/*
 * Subscribe hook that executeCall passes to doOnLifecycle; it pushes true into loadingTrigger when
 * the call is subscribed.
 */
package app.common2

import io.reactivex.rxjava3.disposables.Disposable
import kotlin.jvm.internal.Lambda

class ResumeEmitter(private val presenter: BasePresenter) : Lambda<Unit>(1), (Disposable) -> Unit {
  override fun invoke(disposable: Disposable) = presenter.loadingTrigger.onNext(true)
}
