/*
 * Only when markLoadingStarted() returns false, clears the search query by emitting an empty
 * string and resets the speech counter.
 */
package app.web

import app.dialog.markLoadingStarted

class ResetIqChatAction(
    private val fragment: WebFragment2,
) : (() -> Unit) {
    override fun invoke() {
        fragment.webViewModel.apply {
            if (!markLoadingStarted()) {
                searchQuerySubject.onNext("")
                iqUseCase.resetSpeechCounter()
            }
        }
    }
}
