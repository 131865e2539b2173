package remoteconfig

import jp.b_2
import xo.x_2
import yo.g

/**
 * Holds the latest converted remote config and exposes its errors and change notifications.
 */
interface RemoteConfigStore<T> {
    /**
     * Null until the first successful fetch.
     */
    val value: T?
    val errors: x_2<Exception>
    val updates: b_2<T>

    /**
     * Fetches, converts and publishes a new value.
     */
    fun fetchRemote(): g<T>
}
