package app.callback

/** Receives one int value; DispatchTask's kind 0 hands its value on through it. */
fun interface IntCallback {
    fun onValue(value: Int)
}
