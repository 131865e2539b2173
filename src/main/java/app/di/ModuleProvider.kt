/*
 * Builds one of seven objects on demand, chosen by providerId, from seven lazily supplied inputs:
 * a startup helper, a message repository, account sync, basket and affiliate use cases, a global
 * navigation view model, or a cart presenter. Each call to get fetches all seven inputs, casts
 * each to the type its branch expects and passes them on. A provider bound to the wrong type
 * therefore fails with ClassCastException only when that branch runs. Nothing is cached here, and
 * every call constructs a new instance.
 */
package app.di

import app.api.Converter
import account.devices.DeviceNameProvider
import account.devices.DevicesDataManager
import account.devices.RegionStore
import app.account4.AccountPreferencesDataManager
import app.account4.RxSettingsStore
import app.account.delete.AccountDeleter
import app.accountsync.AccountSyncUseCase
import app.affiliate.AffiliateUseCaseImpl
import app.basket.BasketDataSource
import app.basketsync.BasketUseCase
import app.cart.CartPresenter
import app.common.FeatureFlagsConfiguration
import app.common.NetworkMonitor
import app.common2.ResourceProvider
import app.common2.SingleContainerUseCase
import app.gate.RemoteConfigBusinessModel
import app.consent2.GlobalNavViewModel
import app.consent2.HomeUseCase
import app.iq.IqChatRepository
import app.message.DefaultMessageRepository
import app.message.MessageIdStore
import app.message.MessageRepository2
import app.message.NewsIdStore
import com.quamenix.data.message.entity.Message
import app.remote.basket.BasketFetcher
import app.remote.uri.UriContentApi
import app.storeselection.StoreSelectionStore
import analytics.AnalyticsTracker
import analytics.AnalyticsTracker2
import config.ConfigPreferences
import crashreport.CrashReporter
import endpoint.EndpointConfig
import errortracking.ErrorTracker
import remoteconfig.RemoteConfigStore
import settings.AppSettings
import com.google.firebase.perf.config.RemoteConfigManager
import com.google.firebase.perf.session.SessionManager
import inject.Provider
import lazyinject.Lazy
import scheduling.Scheduler

/**
 * Positions matter: providerOne to providerSeven become p0 to p6 in every branch, so the same slot
 * must hold a different type for each providerId, and providerId is fixed for the life of this
 * instance.
 */
class ModuleProvider(
    val providerOne: Lazy<*>,
    val providerTwo: Lazy<*>,
    val providerThree: Lazy<*>,
    val providerFour: Lazy<*>,
    val providerFive: Lazy<*>,
    val providerSix: Lazy<*>,
    val providerSeven: Lazy<*>,
    val providerId: Int,
) : Provider {
    // Builds the dependency selected by providerId from the seven injected providers.
    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun get(): Any {
        // Ids 0 to 5 have their own branches; every other value, including negatives, lands in the
        // else branch and builds a CartPresenter.
        return when (providerId) {
            // For id 0 the seven inputs go to StartupHelper in slot order, with slots two and four
            // both read as ConfigPreferences.
            0 -> {
                val r0 = providerOne!!
                val r1 = providerTwo!!
                val r2 = providerThree!!
                val r3 = providerFour!!
                val r4 = providerFive!!
                val r5 = providerSix!!
                val r6 = providerSeven!!
                val p0 = r0.get() as AppSettings
                val p1 = r1.get() as ConfigPreferences
                val p2 = r2.get() as ErrorTracker
                val p3 = r3.get() as ConfigPreferences
                val p4 = r4.get() as RemoteConfigManager
                val p5 = r5.get() as CrashReporter
                val p6 = r6.get() as SessionManager

                StartupHelper(p0, p1, p2, p3, p4, p5, p6)
            }
            1 -> {
                val r0 = providerOne!!
                val r1 = providerTwo!!
                val r2 = providerThree!!
                val r3 = providerFour!!
                val r4 = providerFive!!
                val r5 = providerSix!!
                val r6 = providerSeven!!
                val p0 = r0.get() as MessageRepository2
                val p1 = r1.get() as MessageIdStore
                val p2 = r2.get() as NewsIdStore
                val p3 = r3.get() as RxSettingsStore
                val p4 = r4.get() as Converter<Any, Message>
                val p5 = r5.get() as DevicesDataManager
                val p6 = r6.get() as DeviceNameProvider

                // Arguments are not in slot order: for id 1 the constructor receives
                // providerFive's converter first, then providerSeven, providerSix, providerTwo,
                // providerOne, providerThree and providerFour.
                DefaultMessageRepository(p4, p6, p5, p1, p0, p2, p3)
            }
            2 -> {
                val r0 = providerOne!!
                val r1 = providerTwo!!
                val r2 = providerThree!!
                val r3 = providerFour!!
                val r4 = providerFive!!
                val r5 = providerSix!!
                val r6 = providerSeven!!
                // Slots one and two are both Schedulers and are told apart only by constructor
                // position, so swapping their bindings still compiles and runs with the two roles
                // exchanged.
                val p0 = r0.get() as Scheduler
                val p1 = r1.get() as Scheduler
                val p2 = r2.get() as NetworkMonitor
                val p3 = r3.get() as AccountDeleter
                val p4 = r4.get() as AccountPreferencesDataManager
                val p5 = r5.get() as RegionStore
                val p6 = r6.get() as DevicesDataManager

                AccountSyncUseCase(p0, p1, p2, p3, p4, p5, p6)
            }
            3 -> {
                val r0 = providerOne!!
                val r1 = providerTwo!!
                val r2 = providerThree!!
                val r3 = providerFour!!
                val r4 = providerFive!!
                val r5 = providerSix!!
                val r6 = providerSeven!!
                val p0 = r0.get() as Scheduler
                val p1 = r1.get() as Scheduler
                val p2 = r2.get() as NetworkMonitor
                val p3 = r3.get() as BasketDataSource
                val p4 = r4.get() as AccountPreferencesDataManager
                val p5 = r5.get() as RxSettingsStore
                val p6 = r6.get() as AnalyticsTracker

                BasketUseCase(p0, p1, p2, p3, p4, p5, p6)
            }
            4 -> {
                val r0 = providerOne!!
                val r1 = providerTwo!!
                val r2 = providerThree!!
                val r3 = providerFour!!
                val r4 = providerFive!!
                val r5 = providerSix!!
                val r6 = providerSeven!!
                val p0 = r0.get() as Scheduler
                val p1 = r1.get() as Scheduler
                val p2 = r2.get() as NetworkMonitor
                val p3 = r3.get() as RxSettingsStore
                // The cast to RemoteConfigStore<RemoteConfigBusinessModel> checks only the raw
                // type at runtime because of erasure, so a store of a different model type is not
                // caught at this point.
                val p4 = r4.get() as RemoteConfigStore<RemoteConfigBusinessModel>
                val p5 = r5.get() as StoreSelectionStore
                val p6 = r6.get() as UriContentApi

                AffiliateUseCaseImpl(p0, p1, p2, p3, p4, p5, p6)
            }
            5 -> {
                val r0 = providerOne!!
                val r1 = providerTwo!!
                val r2 = providerThree!!
                val r3 = providerFour!!
                val r4 = providerFive!!
                val r5 = providerSix!!
                val r6 = providerSeven!!
                val p0 = r0.get() as ResourceProvider
                val p1 = r1.get() as HomeUseCase
                val p2 = r2.get() as SingleContainerUseCase
                val p3 = r3.get() as IqChatRepository
                val p4 = r4.get() as FeatureFlagsConfiguration

                // GlobalNavViewModel takes five inputs in its constructor; endpoint and
                // firebaseAnalyticsManager are assigned afterwards, so they are unset while the
                // constructor runs, and providerSix and providerSeven are read only after
                // construction succeeds.
                val instance = GlobalNavViewModel(p0, p1, p2, p3, p4)
                val p5 = r5.get() as EndpointConfig
                instance.endpoint = p5
                val p6 = r6.get() as AnalyticsTracker2
                instance.firebaseAnalyticsManager = p6
                instance
            }
            else -> {
                val r0 = providerOne!!
                val r1 = providerTwo!!
                val r2 = providerThree!!
                val r3 = providerFour!!
                val r4 = providerFive!!
                val r5 = providerSix!!
                val r6 = providerSeven!!
                val p0 = r0.get() as Scheduler
                val p1 = r1.get() as Scheduler
                val p2 = r2.get() as NetworkMonitor
                val p3 = r3.get() as RemoteConfigStore<RemoteConfigBusinessModel>
                val p4 = r4.get() as AccountPreferencesDataManager
                // Slots five and six are both read as AccountPreferencesDataManager and passed to
                // CartPresenter in that order.
                val p5 = r5.get() as AccountPreferencesDataManager
                val p6 = r6.get() as BasketFetcher

                CartPresenter(p0, p1, p2, p3, p4, p5, p6)
            }
        }
    }
}
