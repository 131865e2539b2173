package app.paycard

import android.app.Dialog
import android.os.Bundle
import app.dialog.BaseConfirmDialog
import app.dialog.NoOpDismissAction
import com.norvovel.R

class PaymentErrorDialogFragment : BaseConfirmDialog() {
    /**
     * A single OK button; dismissing does nothing extra.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = createYesDialog(
        R.string.text_uqpay_error_title,
        R.string.text_uqpay_error_cvv_input_5_times_description,
        R.string.text_ok,
        NoOpDismissAction.instance
    )
}
