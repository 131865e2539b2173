/*
 * On a startup error, marks a restart as pending and emits false on loadErrorSubject. It then
 * passes the error to handleFailure with a resolution that calls setVisible(false).
 */
package app.gate

import app.common2.Failure
import kotlin.jvm.internal.Lambda

class HandleErrorAction(private val viewModel: StartupPresenter) : Lambda<Unit>(1), (Throwable) -> Unit {
    override operator fun invoke(e: Throwable) {
        viewModel.restartPending = true
        viewModel.loadErrorSubject.onNext(false)
        val clearFlagAction = ClearFlagAction(viewModel)
        viewModel.handleFailure(Failure(e, resolution = clearFlagAction))
    }
}
