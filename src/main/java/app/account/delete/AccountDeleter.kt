package app.account.delete

import app.rx.proxy.CompletableSubscribeProxy

/**
 * httpFailure is forwarded to the auth error handler as is.
 */
interface AccountDeleter {
    fun deleteAccount(httpFailure: Boolean): CompletableSubscribeProxy
}
