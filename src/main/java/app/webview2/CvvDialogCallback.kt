/*
 * Receives the register and cancel clicks from the CVV page's buttons.
 */
package app.webview2

interface CvvDialogCallback {
  fun onRegisterClicked()
  fun onCancelClicked()
}
