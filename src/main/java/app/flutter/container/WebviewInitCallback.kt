/*
 * Logs a web view init result, then answers the pending cameraRequest call with openID, success
 * and errorMessage as a map.
 */
package app.flutter.container

import app.log.Logger
import payment.DPayResult

class WebviewInitCallback(
    private val owner: FlutterContainerFragment
) : (DPayResult) -> Unit {

    override fun invoke(v: DPayResult) {
        Logger.setTag("UQPAY")
        Logger.logVerbose("[Flutter --> Native] initWebview, openID = " + v.openID + ", success = " + v.success)

        if (owner.cameraRequest != null) {
            owner.cameraRequest!!.success(
                buildMap<String, Any?> {
                    put("openID", v.openID)
                    put("success", v.success)
                    put("errorMessage", v.errorMessage)
                })
        }
        // Cleared afterwards so the pending call is answered at most once; when none is pending,
        // the result is only logged.
        owner.cameraRequest = null
    }
}
