/*
 * Presenter for favorites state that passes its two schedulers and network monitor up to
 * BasePresenter and, as a FavoritesEntry, acts as a view-state source. It holds the favorites,
 * remote-config and settings stores plus an analytics tracker for later calls. It owns one
 * composite of subscriptions that is released together with the base class's subscriptions in
 * dispose.
 */
package app.favorites

import analytics.AnalyticsTracker
import app.account4.RxSettingsStore
import app.common.FeatureFlagsConfiguration
import app.common.NetworkMonitor
import app.common2.BasePresenter
import app.gate.RemoteConfigBusinessModel
import favorites.FavoriteDataManager
import favorite.model.FavoriteAllBusinessModel
import io.reactivex.rxjava3.core.Scheduler
import remoteconfig.RemoteConfigStore

class FavoritesStateViewModel(
    subscribeOnScheduler: Scheduler,
    observeOnScheduler: Scheduler,
    networkStateObserver: NetworkMonitor,
    private val favoritesDataManager: FavoriteDataManager<Any, FavoriteAllBusinessModel>,
    private val remoteConfigDataManager: RemoteConfigStore<RemoteConfigBusinessModel>,
    private val commonPreferencesDataManager: RxSettingsStore,
    featureFlagsConfiguration: FeatureFlagsConfiguration,
    internal val appsFlyerManager: AnalyticsTracker
) : BasePresenter(subscribeOnScheduler, observeOnScheduler, networkStateObserver), FavoritesEntry {

    internal var retryCount: Int = 0
    internal val countRelay: io.reactivex.rxjava3.subjects.PublishSubject<Int> = io.reactivex.rxjava3.subjects.PublishSubject.create()

    init {
        io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()
        io.reactivex.rxjava3.subjects.BehaviorSubject.create<Any>()
    }

    private val disposables11: io.reactivex.rxjava3.disposables.CompositeDisposable = io.reactivex.rxjava3.disposables.CompositeDisposable()

    /**
     * Base teardown runs first, then the local composite; once disposed, a CompositeDisposable
     * disposes at once any Disposable added to it later.
     */
    override fun dispose() {
        super.dispose()
        disposables11.dispose()
    }
}
