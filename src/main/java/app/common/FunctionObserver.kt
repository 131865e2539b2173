package app.common

import androidx.lifecycle.Observer

/**
 * Adapts a Kotlin function to a LiveData [Observer]: each change is handed to the function.
 */
class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        function(value)
    }
}
