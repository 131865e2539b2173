/*
 * Implements RemoteConfigUseCase on BasePresenter, passing the schedulers and network monitor to
 * it. Configuration reaches observers through a PublishSubject, so each observer gets only the
 * models pushed after it subscribes.
 */
package app.consent2

import app.common.NetworkMonitor
import app.common2.BasePresenter
import app.gate.RemoteConfigBusinessModel
import app.storeselection.StoreSelectionStore
import remoteconfig.RemoteConfigStore
import search.store.SearchRecommendedStoresBusinessModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.subjects.PublishSubject

class RemoteConfigUseCaseImpl(
    subscribeOnScheduler: Scheduler,
    observeOnScheduler: Scheduler,
    networkStateObserver: NetworkMonitor,
    private val remoteConfigDataManager: RemoteConfigStore<RemoteConfigBusinessModel>,
    private val searchDataManager: StoreSelectionStore<SearchRecommendedStoresBusinessModel>
) : BasePresenter(
    subscribeOnScheduler,
    observeOnScheduler,
    networkStateObserver
), RemoteConfigUseCase {

    /**
     * A PublishSubject keeps no last value, so a model pushed before anyone subscribes is not
     * replayed.
     */
    private val remoteConfigSubject = PublishSubject.create<RemoteConfigBusinessModel>()

    /**
     * hide() returns a plain Observable, so callers cannot cast it back to the subject and push
     * models themselves.
     */
    override fun observeRemoteConfig(): Observable<RemoteConfigBusinessModel> {
        return remoteConfigSubject.hide()
    }
}
