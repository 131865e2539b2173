package fcm

import app.log.Logger

import kotlin.jvm.internal.Lambda

import io.reactivex.rxjava3.disposables.Disposable

/**
 * Same as TokenLogLambda, logging the token when the subscription starts.
 */
internal class TokenLogLambdaSecond(
    val token: String,
) : Lambda(1),
    Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        val subscription = p1 as Disposable
        Logger.logger.logVerbose("handleToken :" + token)
        return Unit
    }
}
