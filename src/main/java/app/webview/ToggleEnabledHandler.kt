/*
 * Pushes each received Boolean onto the switch view model's enabledSubject.
 */
package app.webview

class ToggleEnabledHandler(private val viewModel: SwitchViewModel) : Function1<Boolean, Unit> {

    override fun invoke(it: Boolean) {
        viewModel.enabledSubject.onNext(it)
    }
}
