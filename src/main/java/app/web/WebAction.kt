package app.web

import app.dormetor.DefaultHolder

/**
 * Runnable that runs one action of [WebFragment2]
 *
 * @property [owner] instance of [WebFragment2] that runs the Runnable
 * @property [kind] 0, 1 or >= 2, see overridden run method for details
 */
class WebAction(private val owner: WebFragment2, private val kind: Int) : Runnable {
	override fun run() {
		when (kind) {
			// Kind 0 calls the page's own googlePayErrorHandler, so that function must be defined
			// in the loaded page.
			0 -> {
				owner.binding.webView.loadUrl("javascript:googlePayErrorHandler();")
			}
			// Kind 1 marks the view model as loading; every other kind sends the payment event.
			1 -> {
				owner.webViewModel.isLoading.set(true)
			}
			else -> {
				owner.paymentDataManager.registrationSubject.onNext(DefaultHolder.instance)
			}
		}
	}
}
