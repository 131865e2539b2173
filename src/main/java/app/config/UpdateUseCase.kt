/*
 * Contract for fetching the member id and the force-update config, exposing each as a stream, plus
 * a Single deciding whether to force an update.
 */
package app.config

import app.common2.ViewStateSource
import app.gate.RemoteConfigBusinessModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface UpdateUseCase: ViewStateSource {
    fun fetchMemberId()
    fun shouldForceUpdate(): Single<Boolean>
    fun memberIdStream(): Observable<String>
    fun fetchForceUpdate()
    fun remoteConfigStream(): Observable<RemoteConfigBusinessModel>
}
