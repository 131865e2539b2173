/*
 * On any error, ignores the Throwable and calls the remote config callback with null.
 */
package onboarding

import app.flutter.PlatformMethodHandler

class ErrorCallbackHandler(private val callback: PlatformMethodHandler.RemoteConfigHandler) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        callback.invoke(null)
    }
}
