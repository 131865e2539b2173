/*
 * Forwards a nullable Boolean, null included, to a Flutter method result as success.
 */
package onboarding

import io.flutter.plugin.common.MethodChannel

class BooleanSuccessHandler(private val callback: MethodChannel.Result) : (Boolean?) -> Unit {
    override fun invoke(p1: Boolean?) {
        callback.success(p1)
    }
}
