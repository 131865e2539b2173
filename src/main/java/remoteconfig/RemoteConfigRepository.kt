package remoteconfig

import app.api.Converter
import com.quamenix.data.remoteconfig.entity.RemoteConfigEntity
import jp.b_2
import xo.x_2
import yo.g
import yo.l_2

/**
 * Adapts the reader's raw entity into T through mapper.
 */
class RemoteConfigRepository<T>(private val remote: RemoteConfigReader,
                                private val mapper: Converter<T, RemoteConfigEntity>)
    : RemoteConfigStore<T> {

    /**
     * Each access wraps the reader's errorSignal anew, so errors come from the reader, not from
     * this class.
     */
    override val errors: x_2<Exception>
        get() = remote.errorSignal.hide()
    /**
     * Written only after updates has been notified, so listeners may briefly see this still
     * holding the old value.
     */
    override var value: T? = null

    private val remoteConfigUpdatedStream = b_2<T>()
    /**
     * The same stream instance is returned every time, so callers may both observe it and push
     * into it.
     */
    override val updates: b_2<T>
        get() = remoteConfigUpdatedStream

    override fun fetchRemote(): g<T> =
        g(l_2(remote.fetchRemoteConfig()) { mapper.convert(it) }) {
            // Notification happens before value is assigned. A listener that reads value back gets
            // the previous result.
            remoteConfigUpdatedStream.c(it)
            value = it
        }
}
