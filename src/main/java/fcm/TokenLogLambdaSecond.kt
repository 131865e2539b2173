/*
 * Same subscribe-time hook: when the Disposable arrives, it logs the constructor's token at
 * verbose level.
 */
package fcm

import app.log.Logger

import io.reactivex.rxjava3.functions.Consumer

import io.reactivex.rxjava3.disposables.Disposable

internal class TokenLogLambdaSecond(
    val token: String,
) :
    Consumer<Disposable> {
    override fun accept(p1: Disposable) {
        Logger.logger.logVerbose("handleToken :" + token)
    }
}
