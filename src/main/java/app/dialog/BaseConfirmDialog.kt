/*
 * Builds themed AlertDialogs for a DialogFragment: a subclass returns one of them from
 * onCreateDialog, as ServiceErrorDialog does. Each dialog's buttons use DialogButtonListener to
 * run a caller's action, and a DialogShowListener turns off all-caps button text when the dialog
 * appears. The cancelable field is written by createMessageDialog and read in onCreateView, and
 * the framework creates the dialog before it calls onCreateView.
 */
package app.dialog

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.norvovel.R

@Suppress("LargeClass")
open class BaseConfirmDialog : DialogFragment() {

    /**
     * Applied to the hosted dialog in onCreateView; createMessageDialog overwrites it, so the
     * default of true stays only for the other builders.
     */
    @JvmField
    var cancelable = true

    companion object {
        const val defaultRequestCode = 0
        /**
         * Static so any BaseConfirmDialog can be given an error dialog; it uses that fragment's
         * context and resources, so the fragment must be attached or requireContext throws. The
         * title is always the error title and the message is the raw string passed in.
         */
        @JvmStatic
        @Suppress("LongParameterList")
        fun createErrorDialog(
            dialog: BaseConfirmDialog,
            message: String,
            onClickOkAction: () -> Unit = NoOpOkAction
        ): AlertDialog {
            val builder = AlertDialog.Builder(
                dialog.requireContext(),
                R.style.lib_payment_DialogTheme
            )
            builder.setTitle(R.string.text_uqpay_error_title)
            builder.setMessage(message)
            val dialogBase = builder.setPositiveButton(
                R.string.text_ok,
                DialogButtonListener(0, onClickOkAction)
            ).create()
            // Show type 0 only turns off all-caps button text; it adds nothing for a negative
            // button.
            dialogBase.setOnShowListener(
                DialogShowListener(0)
            )

            // The safe call skips the resize if the message view is not found; otherwise the size
            // is set in pixels from the dimension resource.
            val textView = dialogBase.findViewById<TextView>(android.R.id.message)
            textView?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    dialog.resources.getDimension(R.dimen.lib_payment_textsize_body_2))
            return dialogBase
        }
    }

    /**
     * Single-button dialog; show type 1 behaves like type 0 and only turns off all-caps text.
     */
    @Suppress("LongParameterList")
    fun createYesDialog(
        title: Int,
        message: Int,
        textOK: Int,
        onClickYesAction: () -> Unit = NoOpYesAction
    ): AlertDialog {
        val builder = AlertDialog.Builder(
            requireContext(),
            R.style.lib_payment_DialogTheme
        )
        builder.setTitle(title)
        builder.setMessage(message)
        val dialog = builder.setPositiveButton(
            textOK,
            DialogButtonListener(1, onClickYesAction)
        ).create()
        dialog.setOnShowListener(
            DialogShowListener(1)
        )

        val textView = dialog.findViewById<TextView>(android.R.id.message)
        textView?.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.lib_payment_textsize_body_2))

        return dialog
    }
    /**
     * Resolves the message resource to a string and always uses the cancel label for the second
     * button before delegating to createMessageDialog.
     */
    @Suppress("LongParameterList", "BooleanParameterNaming")
    fun createYesNoDialog(
        title: Int,
        message: Int,
        textOK: Int,
        onClickYesAction: () -> Unit = NoOpCancelAction,
        onClickNoAction: () -> Unit = NoOpRetryAction,
        cancelable: Boolean = true
    ): AlertDialog {
        return createMessageDialog(
            title, resources.getString(message),
            textOK, R.string.text_cancel,
            onClickYesAction, onClickNoAction, cancelable
        )
    }

    /**
     * Two-button dialog. Its show type 2 reaches the else branch of DialogShowListener, which also
     * turns off all-caps on the negative button.
     */
    @Suppress("LongParameterList")
    fun createMessageDialog(
        title: Int,
        message: String,
        textOK: Int,
        textCancel: Int,
        onClickYesAction: () -> Unit = NoOpYesAction,
        onClickNoAction: () -> Unit = NoOpNoAction,
        cancelable: Boolean
    ): AlertDialog {
        this.cancelable = cancelable
        val builder = AlertDialog.Builder(
            requireContext(),
            R.style.lib_payment_DialogTheme
        )
        builder.setTitle(title)
        builder.setMessage(message)
        val dialog = builder.setPositiveButton(
            textOK,
            DialogButtonListener(2, onClickYesAction)
        )
            .setNegativeButton(
                textCancel,
                DialogButtonListener(3, onClickNoAction)
            ).create()

        dialog.setOnShowListener(
            DialogShowListener(2)
        )

        val textView = dialog.findViewById<TextView>(android.R.id.message)
        textView?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.lib_payment_textsize_body_2))

        // Uses the same flag as the cancelable field, so with false neither a back press (through
        // onCreateView) nor a touch outside closes it.
        dialog.setCanceledOnTouchOutside(cancelable)

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog can be null here, which the safe call allows; returning null means the
        // AlertDialog supplies its own content.
        dialog?.setCancelable(cancelable)
        return null
    }
    /**
     * If the commit throws IllegalStateException, for example after the host's state was saved,
     * the trace is printed and the dialog is not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            manager.beginTransaction()
                .apply {
                    add(this@BaseConfirmDialog, tag)
                    commit()
                }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }
}
