/*
 * Copies the manager's terminal auth flag into the details view model's loading flag when the two
 * differ.
 */
package app.payment3

class ManagerStateObserver(
        private val viewModel: CardDetailsViewModel
) : (Int?) -> Unit {

    /**
     * The emitted value is ignored; each call only triggers a new check.
     */
    override fun invoke(value: Int?) {
        val enabled = viewModel.manager.isTerminalAuthEnabled()
        if (viewModel.loadingState.get() != enabled) {
            // progressState is set only when loadingState actually changes and is never cleared
            // here.
            viewModel.progressState.set(true)
            viewModel.loadingState.set(enabled)
        }
    }
}
