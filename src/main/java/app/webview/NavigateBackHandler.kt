package app.webview

class NavigateBackHandler(private val viewModel: WebViewModel) : Function0<Unit> {

    override fun invoke() {
        // Emits a signal with no payload on backEvent.
        viewModel.backEvent.onNext(Unit)
    }
}
