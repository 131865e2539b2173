/*
 * Shows a single-choice dialog of the savings and checking deposit types. Taps record the index
 * through one DepositTypeDialogListener; OK reads it through another and publishes the choice on
 * an activity-scoped DepositTypeViewModel. Cancel only dismisses.
 */
package app.bankaccount

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.norvovel.R

class DepositTypeDialogFragment : DialogFragment() {

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    lateinit var viewModel: DepositTypeViewModel
    val depositTypes = listOf(
        DepositType.SAVINGS,
        DepositType.CHECKING
    )
    /**
     * Starts at -1, meaning no tap yet; it changes only on a tap, so OK without one emits nothing
     * even when an item was pre-checked.
     */
    var selectedIndex = DEFAULT_INDEX - 1

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = with(requireContext()) {
        // A missing argument falls back to NONE, which is not in the list, so indexOf gives -1 and
        // no item starts checked.
        val selectedDepositType = arguments?.getSerializable("depositType")
            ?: DepositType.NONE
        AlertDialog.Builder(this, R.style.FrameworkDialogTheme)
            .setTitle(R.string.lib_payment_bank_input_form_deposit_type_dialog_title)
            .setSingleChoiceItems(
                depositTypes.map { getString(it.resId) }.toTypedArray(),
                depositTypes.indexOf(selectedDepositType as DepositType),
                DepositTypeDialogListener(
                    this@DepositTypeDialogFragment,
                    DepositTypeDialogListener.BUTTON
                )
            )
            .setPositiveButton(
                R.string.text_ok,
                DepositTypeDialogListener(
                    this@DepositTypeDialogFragment,
                    DepositTypeDialogListener.TEXT
                )
            )
            .setNegativeButton(
                R.string.text_cancel,
                null
            ).create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Activity scope lets other fragments in the same activity receive the same
        // depositTypeSelected stream.
        viewModel = ViewModelProvider(requireActivity()).get(DepositTypeViewModel::class.java)
    }
}
