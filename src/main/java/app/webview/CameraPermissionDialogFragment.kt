package app.webview

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.web.OpenAppSettingsAction
import app.web.RefreshWebAction
import app.web.WebFragment2
import com.norvovel.R

class CameraPermissionDialogFragment : DialogFragment() {

    /**
     * Both callbacks act on the web page that shows the dialog (its parent fragment, also once the
     * dialog is restored) and are plain function values so the button listener can call them
     * without knowing the action types.
     */
    val openAppSettingAction: () -> Unit get() = OpenAppSettingsAction(requireParentFragment() as WebFragment2)
    val startImageChooserAction: () -> Unit get() = RefreshWebAction(requireParentFragment() as WebFragment2)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext(), R.style.CustomDialog)
            .setTitle(R.string.text_camera)
            .setMessage(R.string.text_prohibited_camera_access)
            .apply {
                // The listener's index, not the dialog's "which" argument, picks the action, so
                // these literals must match the branches in DialogButtonListener.
                setPositiveButton(R.string.text_ok, DialogButtonListener(this@CameraPermissionDialogFragment, 0))
                setNegativeButton(R.string.text_cancel, DialogButtonListener(this@CameraPermissionDialogFragment, 1))
            }.create()
    }

    /**
     * Dismissing the dialog without a button runs the same action as Cancel, so the chooser still
     * starts.
     */
    override fun onCancel(dialog: DialogInterface) {
        startImageChooserAction()
    }
}
