/*
 * Logs errors from the card registration request stage at verbose level, with a prefix.
 */
package app.cardpayment

import app.log.Logger
import app.util.AppUtils

internal object RegisterCardErrorLogger: (Throwable) -> Unit {
    override fun invoke(value: Throwable) {
        Logger.logVerbose(AppUtils.concatThrowable("RegisterCreditCard to BFF error : ",value))
    }
}
