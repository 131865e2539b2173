package onboarding

import channel.FlutterResult

/**
 * Passes the boolean, including null, straight to the Flutter result.
 */
class BooleanSuccessHandler(private val callback: FlutterResult) : (Boolean?) -> Unit {
    override fun invoke(p1: Boolean?) {
        callback.success(p1)
    }
}
