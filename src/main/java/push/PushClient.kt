package push

import android.content.Context

/**
 * The process-wide push client that FcmWorker handles each message and token through.
 */
class PushClient private constructor(val context: Context) {

    companion object {
        @Volatile
        private var instance: PushClient? = null

        @JvmStatic
        fun getInstance(context: Context): PushClient =
            instance ?: synchronized(this) {
                instance ?: PushClient(context.applicationContext).also { instance = it }
            }
    }
}
