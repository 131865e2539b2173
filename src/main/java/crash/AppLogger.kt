package crash

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The app's crash reporter: hands logs, keys, the user ID and non-fatal exceptions to Crashlytics.
 */
class AppLogger private constructor(val crashlyticsInstance: FirebaseCrashlytics) {

    fun log(message: String) = crashlyticsInstance.log(message)

    fun setCustomKey(key: String, value: String) = crashlyticsInstance.setCustomKey(key, value)

    fun setUserId(userId: String) = crashlyticsInstance.setUserId(userId)

    fun recordException(throwable: Throwable) = crashlyticsInstance.recordException(throwable)

    companion object {
        @JvmStatic
        fun getInstance(): AppLogger = AppLogger(FirebaseCrashlytics.getInstance())
    }
}
