/*
 * Re-validates the view model's account number each time the observed field changes, stores the
 * resulting AccountNumberError in selectedBankType and recomputes whether confirm is enabled.
 */
package app.bankaccount

import androidx.databinding.Observable
import androidx.databinding.ObservableField

class AccountNumberChangedCallback(
        private val observable: ObservableField<*>,
        private val viewModel: BankAccountViewModel2
) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
        // Only the sender's type is checked; the stored observable appears just in the exception
        // message.
        if (sender is ObservableField<*>) {
            viewModel.run {
                val accountError = when {
                    accountNumber.get().orEmpty().isValidAccountNumber() -> AccountNumberError.NONE
                    else -> AccountNumberError.MISSING_DIGITS
                }
                selectedBankType.set(accountError)
                updateConfirmEnabled()
            }
        } else {
            throw IllegalStateException("onPropertyChanged called with sender: ${sender.javaClass.simpleName} which is not holder of listener: $observable")
        }
    }
}
