package app.flutter2

import androidx.databinding.Observable
import androidx.databinding.n_2

/**
 * Forwards changes of one n_2 holder to a lambda, passing its current b value.
 */
class ObservableBooleanCallback(
    private val holder: n_2,
    private val listener: (Boolean?) -> Unit
) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
        if (sender is n_2) {
            listener(sender.b)
        } else {
            // Any other sender means the callback was registered on the wrong observable, so it
            // fails loudly instead of reading a wrong value.
            throw IllegalStateException(
                "onPropertyChanged called with sender: ${sender.javaClass.simpleName} " +
                    "which is not holder of listener: $holder"
            )
        }
    }
}
