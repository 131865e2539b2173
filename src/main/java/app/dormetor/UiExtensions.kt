/*
 * UI helpers for fragments, dialogs and errors. showErrorSnackbar is the core: displayError
 * converts a view model's ErrorEvent into ErrorData and passes it on. showPaymentError picks a
 * title and message from a payment error code and shows them in a MessageDialogFragment through
 * the fragment manager.
 */
package app.dormetor

import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.norvovel.R
import app.payment.ProgressFragment
import app.payment3.MessageDialogFragment

fun AppCompatActivity.showFragment(containerViewId: Int, fragment: ProgressFragment) {
    // Adds on top of whatever is in the container rather than replacing it; commit runs
    // asynchronously.
    supportFragmentManager.beginTransaction().add(containerViewId, fragment).commit()
}

/**
 * Uses system display metrics; for example 16.dpToPx at density 2.0 gives 32f.
 */
val Number.dpToPx: Float
    get() = this.toFloat() * Resources.getSystem().displayMetrics.density

fun DialogInterface.disableAllCaps() {
    // Only the positive button of an AlertDialog is changed; other dialog types are left as they
    // are.
    if (this is AlertDialog) {
        this.getButton(DialogInterface.BUTTON_POSITIVE).isAllCaps = false
    }
}

fun Fragment.showErrorSnackbar(errorData: ErrorData, anchor: View?) {
    val errorMessage = errorData.errorMessageRes
    // With no message or no anchor the call quietly shows nothing.
    if (errorMessage == null || anchor == null) return

    // LENGTH_INDEFINITE keeps the bar up until it is dismissed, which is why both branches set an
    // action.
    val snackbar = Snackbar.make(anchor, getString(errorMessage), Snackbar.LENGTH_INDEFINITE)
    val snackbarView = snackbar.view
    val buttonText = errorData.buttonTextRes
    // hasResolution with no button label falls through to the plain OK button.
    if (errorData.hasResolution && buttonText != null) {
        snackbarView.findViewById<TextView>(R.id.snackbar_action)?.isAllCaps = false
        snackbar.setAction(buttonText) {
            errorData.resolution?.let { it() }
        }
    } else {
        snackbarView.findViewById<TextView>(R.id.snackbar_action)?.isAllCaps = false
        snackbar.setAction(R.string.text_ok) {
            snackbar.dismiss()
        }
    }
    snackbar.show()
}

/**
 * Shows a pay view model's error on [anchor]; an error that carries an action gets a "try again"
 * button running it.
 */
fun Fragment.displayError(errorEvent: ErrorEvent, anchor: View?) {
    // The button label is always "try again"; a null messageRes means nothing is shown.
    showErrorSnackbar(ErrorData(errorMessageRes = errorEvent.messageRes, hasResolution = errorEvent.action != null, buttonTextRes = R.string.text_try_again, resolution = errorEvent.action), anchor)
}


fun ProgressFragment.showPaymentError(errorCode: Int?) {
    // Each message gets the code on a new line, so 93002 gives the system error text followed by
    // "93002", and a null code appends "null".
    val (title, message) = when {
        errorCode == 93121 ->
            Pair(R.string.text_uqpay_error_title, getString(R.string.text_uqpay_unavailable_reason_already_used_payment_method) + "\n$errorCode")

        errorCode == 93002 ->
            Pair(R.string.text_system_error, getString(R.string.text_uqpay_unavailable_reason_system_error) + "\n$errorCode")

        else ->
            Pair(R.string.text_uqpay_error_title, getString(R.string.text_app_error_general) + "\n$errorCode")
    }
    val args = Bundle()
    // Throws IllegalStateException when the fragment isn't attached to a manager.
    val fm = fragmentManager ?: error("Required value was null.")
    val owner = viewLifecycleOwner
    args.putInt("title", title)
    args.putString("message_string", message)
    // Registers a no-op result listener, tied to the view lifecycle, for the dialog's positive
    // button; viewLifecycleOwner must exist.
    fm.setFragmentResultListener("positive_listener", owner) { _, _ -> }
    args.putInt("positive_label", R.string.text_ok)
    val dialog = MessageDialogFragment()
    dialog.arguments = args
    dialog.show(fm, "")
}
