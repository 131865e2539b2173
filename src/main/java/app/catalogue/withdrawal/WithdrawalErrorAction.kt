/*
 * Turns each error the withdrawal view model emits into a two-string message dialog, shown through
 * this fragment's child fragment manager.
 */
package app.catalogue.withdrawal

import app.common2.ErrorData
import app.payment3.AlertAction
import app.payment3.MessageDialogFragment
import com.norvovel.R

/**
 * Shows the withdrawal error dialog when the view model reports an error.
 */
class WithdrawalErrorAction(private val fragment: WithdrawalFragment) :
    (ErrorData) -> Unit {
    override fun invoke(error: ErrorData) {
        fragment.run {
            // ErrorData is never read, so every error shows the same two strings.
            MessageDialogFragment.newInstance(
                AlertAction.NONE,
                getString(R.string.text_withdraw_from_app_membership_error01),
                getString(R.string.text_withdraw_from_app_membership_error02)
            ).show(childFragmentManager, "")
        }
    }
}
