/*
 * Error callback that executeCall attaches with doOnError. It logs the throwable and maps it with
 * mapException, passing defaultType. It then wraps the throwable, the mapped type, the resolution
 * action and the resolution type in a Failure and hands it to presenter.handleFailure, which emits
 * it on errorTrigger.
 */
package app.common2

import kotlin.jvm.internal.Lambda
import timber.log.Timber

class FailureResolver(
    private val presenter: BasePresenter,
    private val defaultType: Failure.FailureType,
    private val resolution: (() -> Unit)?,
    private val resolutionType: Failure.ResolutionType
) : Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.e(e, "error on useCase level")
        e.mapException(defaultType).let {
            Failure(e, failureType = it, resolution = resolution, resolutionType = resolutionType).let { n -> presenter.handleFailure(n) }
        }
    }
}
