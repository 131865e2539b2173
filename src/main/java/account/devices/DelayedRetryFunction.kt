/*
 * Ignores the incoming Long and returns a Single that runs AccountStateCallable with the
 * repository and 5 on each subscription.
 */
package account.devices

import io.reactivex.rxjava3.core.Single

internal class DelayedRetryFunction(private val repository: DevicesDataManagerImpl) :
    (Long) -> Single<String> {
    override fun invoke(it: Long): Single<String> =
        Single.fromCallable(AccountStateCallable<String>(repository, 5))
}
