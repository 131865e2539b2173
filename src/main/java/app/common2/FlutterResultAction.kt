package app.common2

import um.MethodChannel

/**
 * The kind code selects what reply to send; kinds 0 to 5 cast the target to a
 * MethodChannel.Result, and any other kind casts it to a one-argument function.
 */
class FlutterResultAction(private val flutterResult: Any, private val kind: Int) : mo.u_2 {
    override fun c(event: mo.s) {
        when (kind) {
            0 -> (flutterResult as MethodChannel.Result).success(false)
            1 -> (flutterResult as MethodChannel.Result).success("")
            2 -> (flutterResult as MethodChannel.Result).error("", "refresh token failed", null)
            3 -> (flutterResult as MethodChannel.Result).error("Get basket ID failed", null, null)
            4 -> (flutterResult as MethodChannel.Result).success(qp.c0.a)
            5 -> (flutterResult as MethodChannel.Result).success(false)
            else -> (flutterResult as (Any?) -> Unit).invoke(null)
        }
    }
}
