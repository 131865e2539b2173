package app.paymentui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.payment2.DeviceStatus
import com.norvovel.R

/**
 * Tells the user why pay cannot be used on this device (the [DeviceStatus] the server gave); OK runs
 * the action its host handed in (the card list closes its screen).
 */
class DeactivationDialogFragment : DialogFragment() {

    var onConfirm: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val status = requireArguments().getSerializable(ARG_STATUS) as DeviceStatus
        val message = when (status) {
            DeviceStatus.ANOTHER_DEVICE -> R.string.text_uqpay_deactivation_another_device
            DeviceStatus.NO_DEVICE_ID -> R.string.text_uqpay_deactivation_no_device_id
            DeviceStatus.INVALIDATED -> R.string.text_uqpay_deactivation_invalidated
        }
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.text_uqpay_deactivation_title)
            .setMessage(message)
            .setPositiveButton(R.string.text_ok) { _, _ -> onConfirm() }
            .create()
    }

    companion object {
        private const val ARG_STATUS = "device_status"

        /**
         * Shows the dialog for [status] over [host] and returns it.
         */
        fun newInstance(host: Fragment, status: DeviceStatus, onConfirm: () -> Unit): DeactivationDialogFragment =
            DeactivationDialogFragment().apply {
                arguments = Bundle().apply { putSerializable(ARG_STATUS, status) }
                this.onConfirm = onConfirm
                show(host.childFragmentManager, "deactivation")
            }
    }
}
