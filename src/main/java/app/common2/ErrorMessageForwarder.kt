/*
 * Turns a throwable into its message for a String callback; a null message is passed as an empty
 * string.
 */
package app.common2

import kotlin.jvm.internal.Lambda

class ErrorMessageForwarder(
    private val callback: (String) -> Unit
) :
    Lambda<Unit>(1),
    (Throwable) -> Unit {
    override fun invoke(err: Throwable) {
        callback(err.message ?: "")
    }
}
