/*
 * Handles both dialog clicks: the BUTTON kind stores the tapped item's index, and any other kind
 * reads that index and publishes the matching deposit type.
 */
package app.bankaccount

import android.content.DialogInterface

internal class DepositTypeDialogListener(
    private val fragment: DepositTypeDialogFragment,
    private val type: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // An index of -1 maps to NONE; the range test uses DepositType declaration order, so only
        // SAVINGS through CHECKING are published.
        when (type) {
            BUTTON -> fragment.selectedIndex = which
            else ->
                fragment.depositTypes.getOrElse(fragment.selectedIndex) { DepositType.NONE }.let { selection ->
                    when (selection) {
                        in DepositType.SAVINGS..DepositType.CHECKING ->
                            fragment.viewModel.depositTypeSelected.onNext(selection)
                        else -> Unit
                    }
                }
        }
    }

    companion object {
        /** 選択肢の押下 */
        const val BUTTON = 0

        /** OKボタンの押下 */
        const val TEXT = 1
    }
}
