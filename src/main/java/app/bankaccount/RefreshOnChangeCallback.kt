/*
 * Calls the view model's updateConfirmEnabled on every change of an ObservableField sender; any
 * other sender throws, naming its class and the watched field.
 */
package app.bankaccount

import androidx.databinding.Observable
import androidx.databinding.ObservableField

internal class RefreshOnChangeCallback(
    private val observable: ObservableField<*>,
    private val viewModel: BankAccountViewModel2
) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
        when (sender) {
            is ObservableField<*> -> {
                viewModel.updateConfirmEnabled()
            }
            else -> error("onPropertyChanged called with sender: ${sender.javaClass.simpleName} which is not holder of listener: $observable")
        }
    }
}
