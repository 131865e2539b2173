/*
 * Subscribe-time RxJava hook that, on receiving the Disposable, logs verbosely the token captured
 * when it was built.
 */
package fcm

import app.log.Logger

import io.reactivex.rxjava3.functions.Consumer

import io.reactivex.rxjava3.disposables.Disposable

internal class TokenLogLambda(
    val token: String,
) :
    Consumer<Disposable> {
    override fun accept(p1: Disposable) {
        Logger.logger.logVerbose("handleToken :" + token)
    }
}
