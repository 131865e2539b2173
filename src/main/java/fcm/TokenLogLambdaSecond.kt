package fcm

import app.log.Logger

import cq.Lambda

import no.Subscription

/**
 * Same as TokenLogLambda, logging the token when the subscription starts.
 */
internal class TokenLogLambdaSecond(
    val token: String,
) : Lambda(1),
    Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        val subscription = p1 as Subscription
        Logger.logger.logVerbose("handleToken :" + token)
        return Unit
    }
}
