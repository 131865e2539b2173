/*
 * Single-method callback taking an optional message and the exception raised.
 */
package analytics

interface ErrorCallback {
    fun onError(message: String?, error: Exception)
}
