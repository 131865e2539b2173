/*
 * Ignores the Boolean and runs the optional completion callback, if given.
 */
package app.common2

class InvokeOnBooleanCallback(private val onComplete: (() -> Unit)?) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        onComplete?.invoke()
    }
}
