/*
 * On each security code change, this refreshes the code's error flag and emits
 * cardholderNameCompletedEvents when the code has four characters. It then recomputes whether the
 * form can be submitted.
 */
package app.cardpayment

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import app.dormetor.DefaultHolder

class SecurityCodeChangedCallback(
        sender: ObservableField<*>,
        val viewModel: CardRegisterViewModel
) : Observable.OnPropertyChangedCallback() {

    val listenerHolder: Observable = sender

    @Suppress("UNCHECKED_CAST")
    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
        val holder: ObservableField<String> = when (sender) {
            is ObservableField<*> -> sender as ObservableField<String>
            else -> throw IllegalStateException(
                    "onPropertyChanged called with sender: ${sender::class.java.simpleName}" +
                            " which is not holder of listener: $listenerHolder")
        }
        // Reads the view model's field rather than the sender, and treats null as an empty code.
        val securityCode = viewModel.securityCode.get() ?: ""
        viewModel.securityCodeError.set(!viewModel.isSecurityCodeValid())

        // A 3-character code, though it can be valid, emits nothing here.
        if (securityCode.length == 4) {
            viewModel.cardholderNameCompletedEvents.onNext(DefaultHolder.instance)
        }

        viewModel.updateSubmitEnabled()
    }
}
