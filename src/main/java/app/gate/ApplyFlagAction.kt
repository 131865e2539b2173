/*
 * A no-argument callback that passes the flag fixed at construction to the presenter's setVisible.
 */
package app.gate

import kotlin.jvm.internal.Lambda

class ApplyFlagAction(private val viewModel: StartupPresenter, private val flag: Boolean) :
    Lambda<Unit>(0), () -> Unit {
    override operator fun invoke() {
        viewModel.setVisible(flag)
    }
}
