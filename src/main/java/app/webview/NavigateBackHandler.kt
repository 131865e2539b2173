package app.webview

import app.common.ConfigHolder

class NavigateBackHandler(private val viewModel: WebViewModel) : Function0<Unit> {

    override fun invoke() {
        // Emits a signal with no payload on resultSubject.
        viewModel.resultSubject.c(ConfigHolder)
    }
}
