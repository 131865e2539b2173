/*
 * Alert shown when no device passcode is set. Cancel only closes it, while the settings button
 * opens system security settings through DialogClickListener kind 0.
 */
package app.payment3

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.norvovel.R

class PasscodeNotSetDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext(), androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog)
        builder.setTitle(R.string.text_uqpay_error_da_passcode_not_set_title)
        builder.setMessage(R.string.text_uqpay_error_da_passcode_not_set_description).setNegativeButton(
            R.string.text_app_update_dialog_cancel,
            null
        )
            .setPositiveButton(R.string.text_uqpay_passcode_setting, DialogClickListener(this, 0))
        return builder.create()
    }

    companion object {

        /**
         * Matches the literal 0 that DialogClickListener passes to startActivityForResult.
         */
        const val REQUEST_CODE = 0
    }
}
