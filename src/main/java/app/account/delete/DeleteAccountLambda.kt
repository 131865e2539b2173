package app.account.delete

import app.rx.proxy.CompletableSubscribeProxy

/**
 * Retry action that calls deleteAccount again with httpFailure set to false.
 */
class DeleteAccountLambda(val repository: DeleteAccountRepository) :
    () -> CompletableSubscribeProxy {
    override fun invoke() = repository.deleteAccount(false)
}
