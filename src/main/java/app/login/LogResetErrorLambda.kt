/*
 * Stateless error handler that logs a fixed reset-failure message, without logging the Throwable.
 */
package app.login

object LogResetErrorLambda : kotlin.jvm.internal.Lambda<Unit>(1), kotlin.jvm.functions.Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        app.log.Logger.logger.logError("reset local payment data error")
    }
}
