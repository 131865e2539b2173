/*
 * Adapts an error handler to a String callback: the throwable is dropped and the callback gets
 * null.
 */
package app.onboarding2

class ErrorCallbackAdapter(val callback: (String?) -> Unit) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        callback(null)
    }
}
