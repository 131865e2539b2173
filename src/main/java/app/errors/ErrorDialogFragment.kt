/*
 * Shows an error dialog built from a message stored in the fragment arguments. A message equal to
 * the 3-D Secure string resource gets a two-button dialog whose second button opens a FAQ page,
 * while every other message goes to the shared error dialog.
 */
package app.errors

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.dialog.BaseConfirmDialog
import app.dialog.NoOpYesAction
import com.norvovel.R

class ErrorDialogFragment : BaseConfirmDialog() {
    object Factory {
        fun newInstance(
            message: String
        ) = ErrorDialogFragment().apply {
            // Bundle(1) only sets the initial capacity, and the key here must match the one the
            // message getter reads.
            arguments = Bundle(1).apply {
                putString("message", message)
            }
        }
    }

    override fun onCreateDialog(
        savedInstanceState: Bundle?
    ): Dialog = if (message == requireContext().getString(R.string.text_uqpay_error_3d_secure_required)) {
        // The 3-D Secure error offers a link to the FAQ page
        createMessageDialog(
            title = R.string.text_uqpay_error_title,
            message = message,
            textOK = R.string.text_collapse_options,
            textCancel = R.string.text_details,
            onClickYesAction = NoOpYesAction,
            onClickNoAction = {
                startActivity(Intent(Intent.ACTION_VIEW).apply {
                    // ACTION_VIEW with an https URI is resolved by the system to an app that can
                    // show it, usually a browser.
                    data = Uri.parse("https://faq.shop.example/articles/FAQ/100006286/?l=ja&c=category_uq%3AUQ_C3_9&fs=Search&pn=1")
                })
            },
            cancelable = true
        )
    } else {
        createErrorDialog(this, message)
    }

    /**
     * The message is read from the arguments on each access and is an empty string when the
     * arguments or the key are missing.
     */
    val message: String
        get() = arguments?.getString("message").orEmpty()

    companion object {
        const val DEFAULT_THEME = 0
    }
}
