package app.web

/**
 * The answer of a confirm dialog shown over a screen: confirmed, or dismissed without confirming.
 */
interface DialogCallbacks {
    fun onDialogConfirmed()
    fun onDialogDismissed()
}
