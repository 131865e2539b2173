/*
 * Emits a Dismissed navigation event from the web view model, but only when markLoadingStarted()
 * returns false.
 */
package app.web

import app.dialog.markLoadingStarted
import app.viewmodel.BaseIqViewModel

class NetworkErrorAction(
    private val fragment: WebFragment2,
) : (() -> Unit) {
    override fun invoke() {
        fragment.webViewModel.apply {
            if (!markLoadingStarted())
                navigationEvents.onNext(BaseIqViewModel.UiEvent.Dismissed)
        }
    }
}
