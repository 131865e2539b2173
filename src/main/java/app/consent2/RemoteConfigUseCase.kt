/*
 * Contract for a view-state source that streams remote configuration models to its observers.
 */
package app.consent2

import app.common2.ViewStateSource
import app.gate.RemoteConfigBusinessModel
import io.reactivex.rxjava3.core.Observable

interface RemoteConfigUseCase : ViewStateSource {
    fun observeRemoteConfig(): Observable<RemoteConfigBusinessModel>
}
