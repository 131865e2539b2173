/*
 * Fails the channel result with code "withdraw from app failed" and the throwable's message.
 */
package app.common2

import io.flutter.plugin.common.MethodChannel

class WithdrawErrorHandler(private val result: MethodChannel.Result) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        result.error("withdraw from app failed", t.message, null)
    }
}
