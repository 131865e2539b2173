package app.paycard

import android.app.Dialog
import android.os.Bundle
import app.dialog.BaseConfirmDialog
import app.dialog.NoOpDismissAction
import com.norvovel.R

class PaymentMaintenanceDialogFragment : BaseConfirmDialog() {
    /**
     * A single OK button that only dismisses.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = createYesDialog(
        R.string.text_uqpay_maintenance_title,
        R.string.text_uqpay_maintenance_description,
        R.string.text_ok,
        NoOpDismissAction.instance
    )
}
