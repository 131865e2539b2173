package app.common2

import io.reactivex.rxjava3.core.Completable
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument callback that re-enters presenter.subscribeCall with the same factory, so each
 * call subscribes a new Completable.
 */
class ExecuteCallInvoker(private val presenter: BasePresenter, private val call: () -> Completable) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() = presenter.subscribeCall(call)
}
