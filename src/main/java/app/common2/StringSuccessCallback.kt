package app.common2

import um.FlutterResult

/**
 * Forwards the string, including null, to Flutter; skipped when no result is held.
 */
class StringSuccessCallback(private val result: FlutterResult?) : (String?) -> Unit {
    override fun invoke(it: String?) {
        result?.success(it)
    }
}
