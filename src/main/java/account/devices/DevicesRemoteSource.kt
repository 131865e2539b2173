/*
 * Backend device calls, each identifying the device by its hash and a login hash.
 */
package account.devices

import com.quamenix.data.devices.entity.Devices
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface DevicesRemoteSource {
    fun getAccessToken(deviceHash: String, loginHash: String): Single<Devices>
    fun migrateChannelUid(deviceHash: String, loginHash: String, channelUID: String): Completable
    /**
     * loginHash is the new hash; oldLoginHash is the one it replaces.
     */
    fun updateLoginHash(deviceHash: String, loginHash: String, oldLoginHash: String): Completable
}
