package app.common2

/**
 * Ignores the long value; runs the optional callback, doing nothing when it is null.
 */
class InvokeOnLongCallback(private val onComplete: (() -> Unit)?) : (Long) -> Unit {
    override fun invoke(it: Long) {
        onComplete?.invoke()
    }
}
