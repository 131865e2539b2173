package fcm

import app.log.Logger

import kotlin.jvm.internal.Lambda

import io.reactivex.rxjava3.disposables.Disposable

/**
 * On subscription, logs the token being handled; the subscription itself is unused.
 */
internal class TokenLogLambda(
    val token: String,
) : Lambda(1),
    Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        val subscription = p1 as Disposable
        Logger.logger.logVerbose("handleToken :" + token)
        return Unit
    }
}
