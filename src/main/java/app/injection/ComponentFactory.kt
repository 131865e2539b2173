/*
 * Builds one of twelve dependency types on demand. The id fixed at construction picks a branch in
 * get. That branch pulls a value from each of the five lazies in order, casts each to the type it
 * needs and passes them positionally to a constructor, so the lazies must be supplied in the order
 * that branch expects. A lazy holding the wrong type makes the cast throw ClassCastException when
 * get runs, not when the factory is built. Each call to get runs a constructor again and returns a
 * new object.
 */
package app.injection

import android.app.Application
import app.account4.AccountPreferences
import app.account4.RegionPreferences
import app.account4.RxSettingsStore
import app.account4.SettingsStore
import app.api.Converter
import app.common.FeatureFlagsConfiguration
import app.common.NetworkMonitor
import app.config.UpdateUseCase
import app.config.UpdateViewModel
import app.consent2.HomeUseCase
import app.consent2.FlexibleUpdateRepository
import app.consent2.RemoteConfigUseCaseImpl
import app.favorite.FavoriteProductsUseCaseImpl
import app.gate.RemoteConfigBusinessModel
import app.home.HomeViewModel2
import app.iq.IqChatRepositoryImpl
import app.lanlerio.LanleRioSource
import app.membership.MemberUseCase
import app.membership.MemberViewModel
import app.remote.basket.StoreBasketRemote
import app.remote.basket.StoreBasketRepository
import app.searchhistory2.SearchHistoryUseCase
import app.storeselection.StoreSelectionStore
import app.store.BusinessStoreUseCase
import app.store.repository.StoreRepository
import account.devices.DevicesDataManager
import account.devices.RegionStore
import analytics.AnalyticsTracker
import analytics.AnalyticsTracker2
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorritor.ja.catalogue.ext.toSiteType
import app.uri.Provider
import favorites.FavoriteDataManager
import flutter.config.FlutterEntryPointConfigData
import rx.Scheduler
import inject.Lazy
import order.OrderRemoteSource
import order.OrderStatusLocalStore
import order.OrderStatusRepositoryImpl
import product.cache.ProductCacheStore
import remoteconfig.RemoteConfigStore

class ComponentFactory(
    private val f1: Lazy<*>,
    private val f2: Lazy<*>,
    private val f3: Lazy<*>,
    private val f4: Lazy<*>,
    private val f5: Lazy<*>,
    private val id: Int
) : Provider {

    /**
     * Dispatch depends on the id alone, and the lazies are read only inside the chosen branch.
     */
    override fun get(): Any {
        when (id) {
            0 -> {
                val p0 = f1.get() as Application
                val p1 = f2.get() as RegionPreferences
                val p2 = f3.get() as AnalyticsTracker
                val p3 = f4.get() as FeatureFlagsConfiguration
                val p4 = f5.get() as AnalyticsTracker2
                // The region preferences are not passed on directly; toSiteType turns them into
                // the handler's first argument.
                val uk = toSiteType(p1)
                // The handler's last argument is the context read from the Application, not the
                // Application itself.
                val appContext = p0.applicationContext
                return app.checkout.CheckoutAnalyticsHandler(
                    uk,
                    p2,
                    p3,
                    p4,
                    appContext
                )
            }
            1 -> {
                val p0 = f1.get() as Application
                val p1 = f2.get() as AccountPreferences
                val p2 = f3.get() as FeatureFlagsConfiguration
                val p3 = f4.get() as RegionStore
                val p4 = f5.get() as FlutterEntryPointConfigData

                // FirebaseAnalytics.getInstance uses the Application as its Context and supplies
                // the tracker's first argument; the Application is not passed on.
                val instance = FirebaseAnalytics.getInstance(p0)
                return AnalyticsTracker2(
                    instance,
                    p1,
                    p2,
                    p3,
                    p4
                )
            }
            2 -> {
                val p0 = f1.get() as OrderRemoteSource
                val p1 = f2.get() as OrderStatusLocalStore
                val p2 = f3.get() as DevicesDataManager
                // Type arguments are erased at runtime, so this cast checks only that the value is
                // a Converter. A converter of the wrong element types fails later, where it is
                // used.
                val p3 = f4.get() as Converter<Any?, Any?>
                val p4 = f5.get() as Converter<Any?, Any?>

                return OrderStatusRepositoryImpl(
                    p0,
                    p1,
                    p2,
                    p3,
                    p4
                )
            }
            // Same shape as branch 2, but with three converters after the remote and device
            // managers. They reach the repository in the order f3, f4, f5.
            3 -> {
                val p0 = f1.get() as StoreBasketRemote
                val p1 = f2.get() as DevicesDataManager
                val p2 = f3.get() as Converter<Any?, Any?>
                val p3 = f4.get() as Converter<Any?, Any?>
                val p4 = f5.get() as Converter<Any?, Any?>

                return StoreBasketRepository(
                    p0,
                    p1,
                    p2,
                    p3,
                    p4
                )
            }
            // The two schedulers come last here. Swapping f4 and f5 swaps which scheduler fills
            // each slot, and nothing here raises an error.
            4 -> {
                val p0 = f1.get() as SearchHistoryUseCase
                val p1 = f2.get() as HomeUseCase
                val p2 = f3.get() as AnalyticsTracker2
                val p3 = f4.get() as Scheduler
                val p4 = f5.get() as Scheduler

                return HomeViewModel2(
                    p0,
                    p1,
                    p2,
                    p3,
                    p4
                )
            }
            // Use case and repository branches take the scheduler pair as f1 and f2, whereas the
            // view model branches take it as f4 and f5.
            5 -> {
                val p0 = f1.get() as Scheduler
                val p1 = f2.get() as Scheduler
                val p2 = f3.get() as NetworkMonitor
                val p3 = f4.get() as ProductCacheStore
                val p4 = f5.get() as FavoriteDataManager

                return FavoriteProductsUseCaseImpl(
                    p0,
                    p1,
                    p2,
                    p3,
                    p4
                )
            }
            // Same layout as branch 10: a use case, the settings store, feature flags, then two
            // schedulers.
            6 -> {
                val p0 = f1.get() as UpdateUseCase
                val p1 = f2.get() as SettingsStore
                val p2 = f3.get() as FeatureFlagsConfiguration
                val p3 = f4.get() as Scheduler
                val p4 = f5.get() as Scheduler

                return UpdateViewModel(
                    p0,
                    p1,
                    p2,
                    p3,
                    p4
                )
            }
            7 -> {
                val p0 = f1.get() as Scheduler
                val p1 = f2.get() as Scheduler
                val p2 = f3.get() as NetworkMonitor
                val p3 = f4.get() as RemoteConfigStore<RemoteConfigBusinessModel>
                val p4 = f5.get() as RxSettingsStore

                // FlexibleUpdateRepository names its first two parameters subscribeOnScheduler and
                // observeOnScheduler, so f1 fills the subscribe side and f2 the observe side. Its
                // update check reads the remote config store from f4 and the settings store from
                // f5.
                return FlexibleUpdateRepository(
                    p0,
                    p1,
                    p2,
                    p3,
                    p4
                )
            }
            // Mirrors branch 7, except that f5 must hold a StoreSelectionStore instead of a
            // settings store.
            8 -> {
                val p0 = f1.get() as Scheduler
                val p1 = f2.get() as Scheduler
                val p2 = f3.get() as NetworkMonitor
                val p3 = f4.get() as RemoteConfigStore<RemoteConfigBusinessModel>
                val p4 = f5.get() as StoreSelectionStore

                return RemoteConfigUseCaseImpl(
                    p0,
                    p1,
                    p2,
                    p3,
                    p4
                )
            }
            // Here f4 must be a LanleRioSource, and f5 is the same RxSettingsStore type that
            // branch 7 uses.
            9 -> {
                val p0 = f1.get() as Scheduler
                val p1 = f2.get() as Scheduler
                val p2 = f3.get() as NetworkMonitor
                val p3 = f4.get() as LanleRioSource
                val p4 = f5.get() as RxSettingsStore

                return IqChatRepositoryImpl(
                    p0,
                    p1,
                    p2,
                    p3,
                    p4
                )
            }
            10 -> {
                // f1 must hold a MemberUseCase; the rest follows the view model layout of branches
                // 4 and 6.
                val p0 = f1.get() as MemberUseCase
                val p1 = f2.get() as SettingsStore
                val p2 = f3.get() as FeatureFlagsConfiguration
                val p3 = f4.get() as Scheduler
                val p4 = f5.get() as Scheduler

                return MemberViewModel(
                    p0,
                    p1,
                    p2,
                    p3,
                    p4
                )
            }
            else -> {
                // Any id outside 0 to 10, including negative ones, falls through to here. An
                // unexpected id therefore builds BusinessStoreUseCase or fails a cast, and no
                // explicit error is raised.
                val p0 = f1.get() as Scheduler
                val p1 = f2.get() as Scheduler
                val p2 = f3.get() as NetworkMonitor
                val p3 = f4.get() as StoreSelectionStore
                val p4 = f5.get() as StoreRepository

                return BusinessStoreUseCase(
                    p0,
                    p1,
                    p2,
                    p3,
                    p4
                )
            }
        }
    }
}
