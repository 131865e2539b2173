/*
 * Contract for remote settings of type T: a cached value, update and error streams, and
 * fetchRemote to refresh.
 */
package remoteconfig

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject

interface RemoteConfigStore<T : Any> {
    val value: T?
    val errors: Observable<Exception>
    val updates: PublishSubject<T>

    fun fetchRemote(): Single<T>
}
