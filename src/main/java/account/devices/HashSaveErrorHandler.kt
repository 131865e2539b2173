/*
 * Handles an error from saving hashes: when isIgnorableError accepts it, a new member id is
 * created from the same login and device hashes and its value dropped; otherwise the error passes
 * on.
 */
package account.devices

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class HashSaveErrorHandler(
    private val repository: DevicesDataManagerImpl,
    private val hashes: Pair<String, String>,
) :
    (Throwable) -> Completable {
    override fun invoke(e: Throwable): Completable =
        if (DevicesDataManagerImpl.isIgnorableError(e, true)) {
            repository.createNewMemberId(Single.just(hashes.first to hashes.second))
                .ignoreElement()
        } else {
            Completable.error(e)
        }
}
