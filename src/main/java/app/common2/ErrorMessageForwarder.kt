package app.common2

import cq.Lambda

class ErrorMessageForwarder(
    private val callback: (String) -> Unit
) :
    Lambda(1),
    (Throwable) -> Unit {
    override fun invoke(err: Throwable) {
        // A throwable with no message is passed on as an empty string.
        callback(err.message ?: "")
    }
}
