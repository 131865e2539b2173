/*
 * Records each throwable passed to it as a non-fatal Crashlytics exception.
 */
package app.login

import com.google.firebase.crashlytics.FirebaseCrashlytics

internal object ErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
