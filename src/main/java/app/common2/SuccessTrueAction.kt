package app.common2

import um.FlutterResult

/**
 * Completes the Flutter call with true, regardless of what triggered this action.
 */
class SuccessTrueAction(private val result: FlutterResult) : () -> Unit {
    override fun invoke() {
        result.success(true)
    }
}
