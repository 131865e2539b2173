/*
 * Shows a confirm dialog with a single OK button, telling the user no payment method is set.
 * Closing it triggers no extra action.
 */
package app.payment3

import android.app.Dialog
import android.os.Bundle
import app.dialog.BaseConfirmDialog
import app.dialog.NoOpDismissAction
import com.norvovel.R

class PaymentNotSetDialog : BaseConfirmDialog() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        createYesDialog(
            R.string.text_uqpay_error_da_payment_not_set_title,
            R.string.text_uqpay_error_da_payment_not_set_description,
            R.string.text_ok,
            NoOpDismissAction
        )
}
