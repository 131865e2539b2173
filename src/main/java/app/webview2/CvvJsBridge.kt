/*
 * Turns button-click messages posted from a page's JavaScript into register or cancel calls on a
 * CvvDialogCallback.
 */
package app.webview2

import android.webkit.JavascriptInterface
import app.log.Logger

class CvvJsBridge(val delegate: CvvDialogCallback) {
  @JavascriptInterface
  fun jsCvvButtonClickMessageHandler(message: String) {
    Logger.logVerbose("jsCvvButtonClickMessageHandler: $message")
    val isRegisterClicked = message == "register-clicked"
    delegate.run {
      when {
        isRegisterClicked -> onRegisterClicked()
        // Matching is exact and case-sensitive, so any other message, such as "Register-clicked",
        // is logged and then ignored.
        message == "cancel-clicked" -> onCancelClicked()
        else -> { }
      }
    }
  }
}
