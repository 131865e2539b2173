package app.favorites

import analytics.AnalyticsTracker
import app.account4.RxSettingsStore
import app.common.FeatureFlagsConfiguration
import app.common.NetworkMonitor
import app.common2.BasePresenter
import app.gate.RemoteConfigBusinessModel
import favorites.FavoriteDataManager
import favorite.model.FavoriteAllBusinessModel
import mo.p_2
import remoteconfig.RemoteConfigStore

class FavoritesStateViewModel(
    subscribeOnScheduler: p_2,
    observeOnScheduler: p_2,
    networkStateObserver: NetworkMonitor,
    private val favoritesDataManager: FavoriteDataManager<Any, FavoriteAllBusinessModel>,
    private val remoteConfigDataManager: RemoteConfigStore<RemoteConfigBusinessModel>,
    private val commonPreferencesDataManager: RxSettingsStore,
    featureFlagsConfiguration: FeatureFlagsConfiguration,
    private val appsFlyerManager: AnalyticsTracker
) : BasePresenter(subscribeOnScheduler, observeOnScheduler, networkStateObserver), FavoritesEntry {

    /**
     * Starts at zero for each presenter instance; nothing shown here increments or resets it.
     */
    private var retryCount: Int = 0
    /**
     * Created eagerly together with the presenter, so it exists before any subscriber attaches.
     */
    private val countRelay: jp.b_2<Int> = jp.b_2()

    init {
        // These factory results are discarded, so the calls run only for whatever side effects
        // they have.
        jp.b_2.q<Any>()
        jp.a_2.q<Any>()
    }

    private val disposables11: no.a_2 = no.a_2()

    /**
     * The base presenter is disposed before the local container, so subscriptions held here are
     * released last.
     */
    override fun dispose() {
        super.dispose()
        disposables11.d()
    }
}
