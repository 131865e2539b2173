/*
 * Resets the started flag on any Throwable; LoadStatusFlow attaches it with doOnError so a failed
 * load stops counting as loading.
 */
package app.gate

import kotlin.jvm.internal.Lambda

class ClearLoadingOnFailure(private val viewModel: StartupPresenter) : Lambda<Unit>(1), (Throwable) -> Unit {
    override operator fun invoke(error: Throwable) {
        viewModel.started = false
    }
}
