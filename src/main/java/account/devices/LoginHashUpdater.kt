package account.devices

import account.devices.DevicesDataManagerImpl.TmpData
import app.account4.ReadableAccountPreferences
import io.reactivex.rxjava3.core.Single

/**
 * Moves the device from the login hash stored in [oldPreferences] to the fresh pair (login hash,
 * device hash): PUT devices/auth with the old and the new login hash, then POST devices/auth for
 * the member of the new pair. When [recursive] is false there is no old login hash to replace and
 * the pair is registered anew.
 */
class LoginHashUpdater(
    private val repository: DevicesDataManagerImpl,
    private val oldPreferences: ReadableAccountPreferences,
    private val recursive: Boolean,
) : (Pair<String, String>) -> Single<TmpData> {

    override fun invoke(hashes: Pair<String, String>): Single<TmpData> {
        val oldLoginHash = oldPreferences.getLoginHash()
        if (!recursive || oldLoginHash == null) {
            return SaveHashesFunction(repository).invoke(hashes)
        }
        // The device keeps the hash it is known under until the server has moved it.
        val deviceHash = oldPreferences.getDeviceHash() ?: hashes.second
        return repository.remote.updateLoginHash(deviceHash, hashes.first, oldLoginHash)
            .onErrorResumeNext { e ->
                // The server does not know the old hash: the new pair is registered below.
                if (DevicesDataManagerImpl.isIgnorableError(e, false)) {
                    io.reactivex.rxjava3.core.Completable.complete()
                } else {
                    io.reactivex.rxjava3.core.Completable.error(e)
                }
            }
            .andThen(SaveHashesFunction(repository).invoke(hashes))
    }
}
