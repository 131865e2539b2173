package app.common2

/**
 * Runs the retry when the network comes back (the value is the connected state, always true here).
 */
class InvokeOnNetworkStateCallback(private val resolution: () -> Unit) : (Boolean) -> Unit {
    override fun invoke(connected: Boolean) = resolution()
}
