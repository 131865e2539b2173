/*
 * Error callback for notification registration: logs the throwable under a registerNotification
 * tag and returns Unit.
 */
package payment

import app.log.Logger
import kotlin.Unit
import kotlin.jvm.internal.Lambda

object NotificationRegisterErrorHandler : Lambda<Any>(1), (Throwable) -> Any {
    override fun invoke(error: Throwable): Any {
        Logger.logError("PaymentDataManager::ERROR :: registerNotification :" + error)
        return Unit
    }
}
