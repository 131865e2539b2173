package app.binding

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/**
 * A field that follows two boolean flags: it starts at [initial] and is recomputed with [block]
 * whenever either flag changes.
 */
fun combine(
    initial: Boolean,
    first: ObservableBoolean,
    second: ObservableBoolean,
    block: (Boolean, Boolean) -> Boolean
): ObservableField<Boolean> {
    val result = ObservableField(initial)
    val callback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            result.set(block(first.get(), second.get()))
        }
    }
    first.addOnPropertyChangedCallback(callback)
    second.addOnPropertyChangedCallback(callback)
    return result
}
