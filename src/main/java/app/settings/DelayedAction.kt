package app.settings

/**
 * Posted by the settings detail binding's button click to run after a delay.
 */
class DelayedAction(private val viewModel: SettingsDetailViewModel, val action: Int) : Runnable {

    override fun run() {
        // HIDE_LOADING ends the loading state, which hides the content it shows; other actions
        // do nothing.
        when (action) {
            HIDE_LOADING -> viewModel.loadingState.set(false)
        }
    }

    companion object {
        const val HIDE_LOADING = 1
    }
}
