package app.common2

/**
 * Runs the retry when the retry timer fires (the value is the timer's tick).
 */
class InvokeOnLongCallback(private val resolution: () -> Unit) : (Long) -> Unit {
    override fun invoke(tick: Long) = resolution()
}
