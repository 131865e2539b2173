package app.paycard

import android.app.Dialog
import android.os.Bundle
import app.di.provider.PayCardContract
import app.dialog.BaseConfirmDialog
import app.dialog.NoOpDismissAction
import com.norvovel.R

/**
 * Info dialog for usage restrictions; it cannot be dismissed by back or outside touch.
 */
class UsageRestrictionErrorDialog : BaseConfirmDialog(), PayCardContract {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set here, not as a constructor flag, so the value is applied when the fragment is
        // created.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        createYesDialog(
            title = R.string.text_uqpay_info,
            message = R.string.text_uqpay_error_usage_restrictions_description,
            closeButtonLabel = R.string.text_close,
            dismissAction = NoOpDismissAction.INSTANCE,
        )
}
