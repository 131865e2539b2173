/*
 * Re-evaluates whether the card form can be submitted whenever an observed text field changes, by
 * calling the view model's updateSubmitEnabled.
 */
package app.cardpayment

import androidx.databinding.Observable
import androidx.databinding.ObservableField

class CardFormChangedCallback(
        sender: ObservableField<*>,
        val viewModel: CardRegisterViewModel
) : Observable.OnPropertyChangedCallback() {

    val listenerHolder: Observable = sender

    @Suppress("UNCHECKED_CAST")
    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
        // A sender other than an ObservableField throws an IllegalStateException that names its
        // class and the field this callback was built for.
        val holder: ObservableField<String> = when (sender) {
            is ObservableField<*> -> sender as ObservableField<String>
            else -> throw IllegalStateException(
                    "onPropertyChanged called with sender: ${sender::class.java.simpleName}" +
                            " which is not holder of listener: $listenerHolder")
        }

        viewModel.updateSubmitEnabled()
    }
}
