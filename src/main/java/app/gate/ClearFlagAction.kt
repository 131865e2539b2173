/*
 * A no-argument callback that always calls setVisible(false); HandleErrorAction passes it as a
 * failure resolution.
 */
package app.gate

import kotlin.jvm.internal.Lambda

class ClearFlagAction(private val viewModel: StartupPresenter) : Lambda<Unit>(0), () -> Unit {
    override operator fun invoke() {
        viewModel.setVisible(false)
    }
}
