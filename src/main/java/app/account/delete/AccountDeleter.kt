/*
 * Contract for deleting the account as an RxJava Completable, taking an httpFailure flag.
 */
package app.account.delete

import io.reactivex.rxjava3.core.Completable

interface AccountDeleter {
    fun deleteAccount(httpFailure: Boolean): Completable
}
