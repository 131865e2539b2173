/*
 * Startup use case built on BasePresenter, which receives both schedulers and the network monitor.
 */
package app.startup

import app.account4.AccountPreferencesDataManager
import app.account4.RxSettingsStore
import app.basket.BasketDataSource
import app.common.NetworkMonitor
import app.common2.BasePresenter
import app.product.BasketOrderDetailBusinessModel
import analytics.AnalyticsTracker
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.subjects.PublishSubject

/**
 * Basket, account preference, common settings and analytics collaborators are kept as private
 * fields for later use.
 */
class StartupDataUseCase(
    subscribeOnScheduler: Scheduler,
    observeOnScheduler: Scheduler,
    networkStateObserver: NetworkMonitor,
    private val basketDataManager: BasketDataSource<BasketOrderDetailBusinessModel>,
    private val accountPreferencesDataManager: AccountPreferencesDataManager,
    private val commonPreferencesDataManager: RxSettingsStore,
    private val appsFlyerManager: AnalyticsTracker,
    ) : BasePresenter(subscribeOnScheduler, observeOnScheduler, networkStateObserver), StartupUseCase {

    /**
     * A publish subject has no starting value, so subscribers only see Boolean results emitted
     * after they subscribe.
     */
    private val locationPermissionStateObserver = PublishSubject.create<Boolean>()
}
