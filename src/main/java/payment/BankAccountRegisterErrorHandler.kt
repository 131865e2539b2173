/*
 * Logs a failed bank account registration, with the error appended to the message, and returns
 * Unit to the caller.
 */
package payment

import app.log.Logger
import kotlin.Unit
import kotlin.jvm.internal.Lambda

object BankAccountRegisterErrorHandler : Lambda<Any>(1), (Throwable) -> Any {
    override fun invoke(error: Throwable): Any {
        Logger.logError("PaymentDataManager::ERROR :: registerBankAccount :" + error)
        // The return type is Any, so Unit has to be returned explicitly.
        return Unit
    }
}
