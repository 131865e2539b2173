/*
 * Logs a throwable from the OpenID request as an error with a requestOpenId tag; nothing is
 * rethrown or published.
 */
package payment

import app.log.Logger
import app.util.AppUtils
import kotlin.jvm.internal.Lambda

internal object DocomoErrorHandler : Lambda<Unit>(1), Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
        Logger.logError(
            AppUtils.concatThrowable(
                "DocomoDataManager::ERROR :: requestOpenId :",
                t
            )
        )
    }
}
