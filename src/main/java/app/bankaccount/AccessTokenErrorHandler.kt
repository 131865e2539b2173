/*
 * Logs access token stream failures as a doOnError side effect; the error still propagates.
 */
package app.bankaccount

import app.log.Logger
import kotlin.jvm.internal.Lambda

object AccessTokenErrorHandler : Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Logger.logError("getAccessTokenStream error : $throwable")
    }
}
