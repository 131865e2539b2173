package app.payment3

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

/**
 * The pay screens' message dialog. Arguments: "title" and "message" (string resources) or
 * "message_string", "positive_label" and "negative_label" (string resources; a button without a
 * label is left out). Taps and dismissal are reported to the manager that shows it as the fragment
 * results "positive_listener", "negative_listener" and "dismiss_listener"; a tap then follows the
 * [AlertAction] under "action_key" (BACK goes back from the activity).
 */
class MessageDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val builder = AlertDialog.Builder(requireContext())
        args.getString("title_string")?.let { builder.setTitle(it) }
        args.getInt("title").takeIf { it != 0 }?.let { builder.setTitle(it) }
        val message = args.getString("message_string")
            ?: args.getInt("message").takeIf { it != 0 }?.let { getString(it) }
        message?.let { builder.setMessage(it) }
        args.getInt("positive_label").takeIf { it != 0 }?.let {
            builder.setPositiveButton(it) { d, which -> sendResult("positive_listener"); DialogClickListener(this, 4).onClick(d, which) }
        }
        args.getInt("negative_label").takeIf { it != 0 }?.let {
            builder.setNegativeButton(it) { d, which -> sendResult("negative_listener"); DialogClickListener(this, 4).onClick(d, which) }
        }
        return builder.create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        sendResult("dismiss_listener")
    }

    companion object {
        /** A dialog with the given title and message text; [action] goes under "action_key". */
        @JvmStatic
        fun newInstance(action: AlertAction, title: String, message: String): MessageDialogFragment =
            MessageDialogFragment().apply {
                arguments = bundleOf("action_key" to action, "title_string" to title, "message_string" to message)
            }
    }

    private fun sendResult(key: String) {
        if (isAdded) parentFragmentManager.setFragmentResult(key, bundleOf())
    }
}
