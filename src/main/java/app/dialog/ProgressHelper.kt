package app.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment

/**
 * The pay screens' blocking progress dialog: an indeterminate spinner that the user cannot cancel.
 * Shown with [show]; [setProgressVisible] hides it again.
 */
class ProgressHelper : DialogFragment() {

    init {
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext()).apply {
            setContentView(ProgressBar(context).apply { isIndeterminate = true })
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

    /**
     * Shows or hides the spinner of a dialog already added; hiding removes the dialog, at once
     * when [immediately] is set, else through the fragment manager's next commit.
     */
    fun setProgressVisible(show: Boolean, immediately: Boolean) {
        if (show) {
            dialog?.show()
        } else if (isAdded) {
            if (immediately) dismissNow() else dismiss()
        }
    }
}
