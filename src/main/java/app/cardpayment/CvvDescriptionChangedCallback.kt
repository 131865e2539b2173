/*
 * Turns every change of the observed field into a cvvDescriptionEvents emission, without looking
 * at the field's value.
 */
package app.cardpayment

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import app.dormetor.DefaultHolder

class CvvDescriptionChangedCallback(
        sender: ObservableField<*>,
        val viewModel: CardRegisterViewModel
) : Observable.OnPropertyChangedCallback() {

    val listenerHolder: Observable = sender

    @Suppress("UNCHECKED_CAST")
    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
        // A sender other than an ObservableField throws an IllegalStateException that names its
        // class and this callback's field.
        val holder: ObservableField<String> = when (sender) {
            is ObservableField<*> -> sender as ObservableField<String>
            else -> throw IllegalStateException(
                    "onPropertyChanged called with sender: ${sender::class.java.simpleName}" +
                            " which is not holder of listener: $listenerHolder")
        }
        viewModel.cvvDescriptionEvents.onNext(DefaultHolder.instance)
    }
}
