/*
 * Requests an access token with the hashes (pair order is login, then device; the call takes
 * device first), passes the result to AuthResultHandler as a side effect, then maps it into
 * TmpData.
 */
package account.devices

import account.devices.DevicesDataManagerImpl.TmpData
import io.reactivex.rxjava3.core.Single

internal class SaveHashesFunction(
    private val repository: DevicesDataManagerImpl,
) : (Pair<String, String>) -> Single<TmpData> {

    override fun invoke(hashes: Pair<String, String>): Single<TmpData> =
        repository.remote.getAccessToken(hashes.second, hashes.first)
            .map(DevicesResultGetter::invoke)
            .doOnSuccess(AuthResultHandler(repository)::invoke)
            .map(AuthResultMapper(hashes)::invoke)
}
