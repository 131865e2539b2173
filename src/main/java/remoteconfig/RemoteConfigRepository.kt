/*
 * Adapts RemoteConfigReader to RemoteConfigStore: each fetchRemote call fetches, converts the
 * entity to T with mapper, then pushes the result to updates and caches it in value. errors relays
 * the reader's errorSignal read-only.
 */
package remoteconfig

import app.api.Converter
import com.quamenix.data.remoteconfig.entity.RemoteConfigEntity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import io.reactivex.rxjava3.subjects.PublishSubject

class RemoteConfigRepository<T : Any>(private val remote: RemoteConfigReader,
                                private val mapper: Converter<T, RemoteConfigEntity>)
    : RemoteConfigStore<T> {

    override val errors: Observable<Exception>
        get() = remote.errorSignal.hide()
    override var value: T? = null

    private val remoteConfigUpdatedStream = PublishSubject.create<T>()
    override val updates: PublishSubject<T>
        get() = remoteConfigUpdatedStream

    override fun fetchRemote(): Single<T> =
        SingleDoOnSuccess(SingleMap(remote.fetchRemoteConfig()) { mapper.convert(it) }) {
            // Subscribers on updates run before value is assigned, so reading value from them
            // still gives the prior result.
            remoteConfigUpdatedStream.onNext(it)
            value = it
        }
}
