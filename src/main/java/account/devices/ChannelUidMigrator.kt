/*
 * Turns a (loginHash, deviceHash) pair into a DevicesAuthResult. It first migrates a channel UID
 * on the remote. It then runs two AccountHashRunnable steps, fetches an access token and maps the
 * token into the result.
 */
package account.devices

import com.quamenix.data.devices.entity.DevicesAuthResult
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class ChannelUidMigrator(
        private val owner: DevicesDataManagerImpl,
        private val channelUid: String
) : (Pair<String, String>) -> Single<DevicesAuthResult> {
    override fun invoke(pair: Pair<String, String>): Single<DevicesAuthResult> {
        val loginHash = pair.first
        val deviceHash = pair.second
        val remote = owner.remote
        // Each step starts only after the previous one completes. A migration error goes to
        // HashSaveErrorHandler, and the Completable it returns decides whether the chain
        // continues.
        return remote.migrateChannelUid(deviceHash, loginHash, channelUid)
                .onErrorResumeNext(HashSaveErrorHandler(owner, pair)::invoke)
                .andThen(Completable.fromAction(AccountHashRunnable(owner, pair, 0)))
                .andThen(Completable.fromAction(AccountHashRunnable(owner, pair, 1)))
                .andThen(remote.getAccessToken(deviceHash, pair.first))
                .map(DevicesResultGetter::invoke)
    }
}
