package app.common2

import um.FlutterResult

/**
 * Forwards the string, including null, to Flutter as a success result.
 */
class StringResultCallback(
    private val result: FlutterResult
) : (String?) -> Unit {
    override fun invoke(it: String?) {
        result.success(it)
    }
}
