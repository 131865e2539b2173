/*
 * One dialog click handler for several screens, where kind picks the action and target is cast to
 * the class that kind expects. 0 opens system security settings from a PasscodeNotSetDialog, 1
 * closes the barcode capture activity, 2 finishes HomeActivity and 3 dismisses an
 * OrderAndPickSheet. Any other kind handles a MessageDialogFragment. A target of the wrong class
 * for its kind throws ClassCastException when the button is pressed.
 */
package app.payment3

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import app.orderpick.OrderAndPickSheet
import com.journeyapps.barcodescanner.CaptureManager
import com.dorritor.ja.catalogue.view.mobile.home.HomeActivity

class DialogClickListener(val target: Any, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val fragment: PasscodeNotSetDialog = target as PasscodeNotSetDialog
                val intent = Intent(Settings.ACTION_SECURITY_SETTINGS)
                // Launched with request code 0, matching PasscodeNotSetDialog.REQUEST_CODE, so the
                // result returns to the hosting activity.
                fragment.requireActivity().startActivityForResult(intent, 0)
            }
            1 -> {
                val manager: CaptureManager =
                    target as CaptureManager
                // CaptureManager keeps its activity private; it is read as the library's own finish() does.
                (CaptureManager::class.java.getDeclaredField("activity").apply { isAccessible = true }
                    .get(manager) as android.app.Activity).finish()
            }
            2 -> {
                val activity: HomeActivity = target as HomeActivity
                activity.finish()
            }
            3 -> {
                val sheet: OrderAndPickSheet = target as OrderAndPickSheet
                sheet.dismiss()
            }
            else -> {
                val fragment: MessageDialogFragment = target as MessageDialogFragment
                // Only AlertAction.BACK does anything, by calling onBackPressed on the host
                // activity. Missing arguments, a missing key or any other action leave the click
                // doing nothing more.
                val action = fragment.arguments?.getSerializable("action_key")
                when {
                    action != null -> if (action == AlertAction.BACK) fragment.activity?.onBackPressed()
                }
            }
        }
    }

}
