/*
 * An error callback that resets the presenter's started flag to false and ignores the Exception
 * itself.
 */
package app.gate

import kotlin.jvm.internal.Lambda

class ClearLoadingOnError(private val viewModel: StartupPresenter) : Lambda<Unit>(1), (Exception) -> Unit {
    override operator fun invoke(error: Exception) {
        viewModel.started = false
    }
}
