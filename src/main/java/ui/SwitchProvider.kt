/*
 * Builds one of four objects selected by switchId, each from eight lazily supplied dependencies: a
 * product repository, a notification use case, an account settings view model or a favorites state
 * view model. The meaning of dependency1 through dependency8 depends entirely on switchId. Each
 * branch reads all eight in order and casts them to the types its constructor needs. A new
 * instance is built on every get() call, and nothing is cached.
 */
package ui

import android.content.SharedPreferences
import app.account4.RxSettingsStore
import app.account4.SettingsStore
import app.account4.AccountPreferencesDataManager
import app.common.FeatureFlagsConfiguration
import app.common.NetworkMonitor
import app.message.MessageRepository
import app.payment.ErrorReporter
import app.api.Converter
import app.account.AccountContract
import app.account.settings.AccountSettingViewModel
import app.favorites.FavoritesStateViewModel
import app.log.Logger
import product.cache.ProductRepository
import account.devices.DevicesDataManager
import favorites.FavoriteDataManager
import fcm.NotificationUseCaseImpl
import analytics.AnalyticsTracker
import analytics.AnalyticsTracker2
import payment.PaymentDataManager
import product.cache.LocalFavoriteStore
import product.cache.ProductSpaRequest
import remoteconfig.RemoteConfigStore
import mo.Scheduler
import np.Lazy
import dm.Provider

/**
 * The eight lazies are positional, so the wiring that creates this provider must supply them in
 * the order the chosen branch casts them.
 */
class SwitchProvider(
    val dependency1: Lazy<*>,
    val dependency2: Lazy<*>,
    val dependency3: Lazy<*>,
    val dependency4: Lazy<*>,
    val dependency5: Lazy<*>,
    val dependency6: Lazy<*>,
    val dependency7: Lazy<*>,
    val dependency8: Lazy<*>,
    val switchId: Int,
) : Provider<Any> {

    /**
     * A cast that does not match the supplied value throws ClassCastException before the
     * constructor runs.
     */
    override fun get(): Any {
        return when(switchId) {
            0 -> {
                val local = dependency1.get() as LocalFavoriteStore
                val remote = dependency2.get() as ProductSpaRequest
                // Five of the eight arguments are Converter, so a misordered wiring still passes
                // the casts but hands the repository the wrong mapper. Only the parameter order
                // keeps each mapper in its slot.
                val productMapper = dependency3.get() as Converter
                val productDetailMapper = dependency4.get() as Converter
                val pdpBannerModelMapper = dependency5.get() as Converter
                val nextModelMapper = dependency6.get() as Converter
                val collectionModelMapper = dependency7.get() as Converter
                val sharedPreference = dependency8.get() as SharedPreferences
                // This is logged on every construction, because this branch runs each time get()
                // is called with switchId 0.
                Logger.instance.info("Initialized V2 PDM")
                ProductRepository(
                    local,
                    remote,
                    productMapper,
                    productDetailMapper,
                    pdpBannerModelMapper,
                    nextModelMapper,
                    collectionModelMapper,
                    sharedPreference
                )
            }
            1 -> {
                // The two schedulers share a type, so only their position tells them apart;
                // swapping dependency1 and dependency2 would pass the casts without any error.
                val subscriber = dependency1.get() as Scheduler
                val observer = dependency2.get() as Scheduler
                val networkMonitor = dependency3.get() as NetworkMonitor
                val messageRepository = dependency4.get() as MessageRepository
                val rxSettingsStore = dependency5.get() as RxSettingsStore
                val deviceRepository = dependency6.get() as DevicesDataManager
                val paymentRepository = dependency7.get() as PaymentDataManager
                val settingsStore = dependency8.get() as SettingsStore
                NotificationUseCaseImpl(
                    subscriber,
                    observer,
                    networkMonitor,
                    messageRepository,
                    rxSettingsStore,
                    deviceRepository,
                    paymentRepository,
                    settingsStore
                )
            }
            2 -> {
                val accountRepository = dependency1.get() as AccountContract
                val featureFlagsConfiguration = dependency2.get() as FeatureFlagsConfiguration
                val analyticsTracker = dependency3.get() as AnalyticsTracker2
                val errorReporter = dependency4.get() as ErrorReporter
                val paymentDataManager = dependency5.get() as PaymentDataManager
                val accountPreferencesDataManager = dependency6.get() as AccountPreferencesDataManager
                // In this branch the schedulers come last, in dependency7 and dependency8, while
                // the notification and favorites branches take them first.
                val subscribeOnScheduler = dependency7.get() as Scheduler
                val observerOnScheduler = dependency8.get() as Scheduler
                AccountSettingViewModel(
                    accountRepository,
                    featureFlagsConfiguration,
                    analyticsTracker,
                    errorReporter,
                    paymentDataManager,
                    accountPreferencesDataManager,
                    subscribeOnScheduler,
                    observerOnScheduler
                )
            }
            else -> {
                // Reached for switchId 3 and for any other value outside 0 to 2, including
                // negative ones.
                val subscribeOnScheduler = dependency1.get() as Scheduler
                val observeOnScheduler = dependency2.get() as Scheduler
                val networkMonitor = dependency3.get() as NetworkMonitor
                val favoritesRepository = dependency4.get() as FavoriteDataManager
                val remoteConfigStore = dependency5.get() as RemoteConfigStore
                val rxSettingsStore = dependency6.get() as RxSettingsStore
                val featureFlagsConfiguration = dependency7.get() as FeatureFlagsConfiguration
                // Casts to AnalyticsTracker, not AnalyticsTracker2 as in branch 2, so the eighth
                // dependency must be of that other type here.
                val analyticsTracker = dependency8.get() as AnalyticsTracker
                FavoritesStateViewModel(
                    subscribeOnScheduler,
                    observeOnScheduler,
                    networkMonitor,
                    favoritesRepository,
                    remoteConfigStore,
                    rxSettingsStore,
                    featureFlagsConfiguration,
                    analyticsTracker
                )
            }
        }
    }

}
