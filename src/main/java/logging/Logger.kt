package logging

import android.util.Log

/**
 * Writes one message under the given type, which is used as the log tag.
 */
object Logger {
    fun log(type: String, message: String) {
        Log.d(type, message)
    }
}
