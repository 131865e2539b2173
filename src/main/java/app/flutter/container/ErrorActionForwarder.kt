/*
 * On any error, calls the remote config handler with null and drops the throwable.
 */
package app.flutter.container

import app.flutter.PlatformMethodHandler.RemoteConfigHandler

class ErrorActionForwarder(
    private val action: RemoteConfigHandler
) : (Throwable) -> Unit {

    override fun invoke(t: Throwable) {
        action(null)
    }
}
