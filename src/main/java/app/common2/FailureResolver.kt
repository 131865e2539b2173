package app.common2

import cq.Lambda

class FailureResolver(
    private val presenter: BasePresenter,
    private val defaultType: Failure.FailureType,
    private val resolution: (() -> Unit)?,
    private val resolutionType: Failure.ResolutionType
) : Lambda(1), (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        bu.a_2.a.h("error on useCase level", e)
        // The throwable is classified against the default type and wrapped in a Failure that keeps
        // the caller's resolution, which is then reported through the presenter.
        ErrorClassifier.classify(e, defaultType).let {
            Failure(e, it, resolution, resolutionType, 2).let { n -> presenter.handleFailure(n) }
        }
    }
}
