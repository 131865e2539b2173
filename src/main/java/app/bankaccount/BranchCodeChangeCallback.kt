/*
 * Revalidates the branch code whenever the watched field changes, storing a BranchCodeError into
 * the view model's selectedDepositType and then calling updateConfirmEnabled; a sender that is not
 * an ObservableField throws IllegalStateException.
 */
package app.bankaccount

import androidx.databinding.Observable
import androidx.databinding.ObservableField

internal class BranchCodeChangeCallback(
    private val observable: ObservableField<*>,
    private val viewModel: BankAccountViewModel2
) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
        when (sender) {
            is ObservableField<*> ->
                viewModel.apply {
                    selectedDepositType.set(
                        when (isEligibleParts(branchCode.get() ?: "")) {
                            true -> BranchCodeError.NONE
                            else -> BranchCodeError.MISSING_DIGITS
                        }
                    )
                    updateConfirmEnabled()
                }
            else -> error("onPropertyChanged called with sender: ${sender.javaClass.simpleName} which is not holder of listener: $observable")
        }
    }
}
