/*
 * A data-binding change callback that reads the sender's current value as a nullable Boolean and
 * hands it to the listener; the stored holder appears only in the error message.
 */
package app.flutter2

import androidx.databinding.Observable
import androidx.databinding.ObservableField

/**
 * Forwards changes of one ObservableField holder to a lambda, passing its current value.
 */
class ObservableBooleanCallback(
    private val holder: ObservableField<Boolean>,
    private val listener: (Boolean?) -> Unit
) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
        // Any ObservableField passes this check, so a value that is not a Boolean fails the cast
        // with ClassCastException.
        if (sender is ObservableField<*>) {
            listener(sender.get() as Boolean?)
        } else {
            throw IllegalStateException(
                "onPropertyChanged called with sender: ${sender.javaClass.simpleName} " +
                    "which is not holder of listener: $holder"
            )
        }
    }
}
