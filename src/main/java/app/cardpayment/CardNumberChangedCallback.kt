/*
 * Reacts to card number edits by looking up the brand from the digits. It publishes that brand's
 * length as the field's maximum and signals completion once the number is long enough.
 */
package app.cardpayment

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import app.dormetor.DefaultHolder

class CardNumberChangedCallback(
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

        val number = holder.get()
        // A null value skips both the length update and the event.
        if (number != null) {
            val length = CardBrand.fromCardNumber(number).numberLength
            viewModel.maxCardNumberLength.set(length)
            // Emits only once the number reaches the brand's full length.
            if (number.length >= length) {
                viewModel.cardNumberCompletedEvents.onNext(DefaultHolder.instance)
            }
        }
    }
}
