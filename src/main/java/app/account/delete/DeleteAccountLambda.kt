/*
 * Zero-argument function that runs account deletion again by calling the repository with
 * httpFailure set to false.
 */
package app.account.delete

import io.reactivex.rxjava3.core.Completable

class DeleteAccountLambda(val repository: DeleteAccountRepository) :
    () -> Completable {
    override fun invoke() = repository.deleteAccount(false)
}
