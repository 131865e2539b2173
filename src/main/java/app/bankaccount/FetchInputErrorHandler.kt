/*
 * Logs a fixed message when the customer token step of the input fetch fails.
 */
package app.bankaccount

import app.log.Logger
import kotlin.jvm.internal.Lambda

object FetchInputErrorHandler : Lambda<Unit>(1), (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Logger.logError("Fetch input information error in get access token")
    }
}
