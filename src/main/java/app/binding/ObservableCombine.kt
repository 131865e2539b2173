package app.binding

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/**
 * A value bound views can observe that follows two flags: it holds [initial] until either flag
 * changes, then [combiner] of both flags' current values.
 */
fun combine(
    initial: Boolean,
    first: ObservableBoolean,
    second: ObservableBoolean,
    combiner: (Boolean, Boolean) -> Boolean
): ObservableField<Boolean> {
    val combined = ObservableField(initial)
    val callback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            combined.set(combiner(first.get(), second.get()))
        }
    }
    first.addOnPropertyChangedCallback(callback)
    second.addOnPropertyChangedCallback(callback)
    return combined
}
