/*
 * Data-binding callback that reads an ObservableField's new value as Boolean? and hands it to the
 * listener.
 */
package app.flutter.container

import androidx.databinding.Observable
import androidx.databinding.ObservableField

class ObservableBooleanListener(
    private val holder: ObservableField<Boolean>,
    // 处理返回值
    private val listener: (Boolean?) -> Unit
) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(
        sender: Observable,
        propertyId: Int
    ) {
        // Only the sender's type is checked, not whether it is the holder; a non-Boolean value
        // makes the cast throw.
        if (sender !is ObservableField<*>) {
            throw IllegalStateException("onPropertyChanged called with sender: ${sender.javaClass.simpleName} which is not holder of listener: $holder")
        }
        listener(sender.get() as Boolean?)
    }
}
