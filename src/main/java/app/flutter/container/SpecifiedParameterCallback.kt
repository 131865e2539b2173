/*
 * Logs a payment result, then answers the pending customerResult call with its specifiedParameter,
 * success and errorMessage as a map.
 */
package app.flutter.container

import app.log.Logger
import payment.DPayResult

class SpecifiedParameterCallback(
    private val owner: FlutterContainerFragment
) : (DPayResult) -> Unit {

    override fun invoke(v: DPayResult) {
        Logger.setTag("UQPAY")
        Logger.logVerbose(
            "[Flutter --> Native] specifiedParameter, specifiedParameter = " + v.specifiedParameter + ", success = " + v.success
        )

        if (owner.customerResult != null) {
            owner.customerResult!!.success(
                buildMap<String, Any?> {
                    put("specifiedParameter", v.specifiedParameter)
                    put("success", v.success)
                    put("errorMessage", v.errorMessage)
                })
        }
        // Cleared even when nothing was pending, so each pending call receives at most one reply.
        owner.customerResult = null
    }
}
