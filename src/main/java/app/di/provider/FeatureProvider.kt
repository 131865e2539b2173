/*
 * Builds one of ten feature objects, chosen by the caseId fixed at construction. Each get() call
 * reads six Lazy holders in slot order, casts each value to the type the chosen branch expects and
 * passes it to that type's constructor, so every call returns a newly constructed instance. The
 * meaning of each slot depends on caseId, so whoever creates this provider must fill the six
 * holders in the order the matching branch reads them. A holder of the wrong type only fails, with
 * a ClassCastException, when get() runs; any caseId outside 0 to 8 builds the web view model.
 */
package app.di.provider

import account.AccountDataManager
import analytics.AnalyticsTracker2
import analytics.CertonaDataListener
import android.app.Application
import app.api.Converter
import binding.Provider
import bodygram.BodygramDataManagerProvider
import app.common.NetworkMonitor
import app.common.UrlBuilder
import app.cookie.WebCookieSync
import account.devices.DevicesDataManager
import endpoint.EndpointConfig
import favorites.FavoriteLocalStore
import favorites.FavoriteRepository
import app.favorite.FavoriteListPresenter
import app.favorite.FavoriteProductsUseCase
import app.favorites.FavoritesEntry
import app.searchhistory2.SearchHistoryUseCaseImpl
import app.iq.IqChatRepository
import app.login.LoginContract
import app.membership.MemberUseCaseImpl
import app.onboarding2.OnboardingUseCaseImpl
import app.order.OrderStatusViewModel
import order.OrderStatusRepository
import payment.PaymentDataManager
import payment.PaymentRemoteSource
import app.payment.ErrorReporter
import app.account4.AccountPreferences
import app.account4.AccountPreferencesDataManager
import app.account4.RegionPreferences
import app.account4.RxSettingsStore
import app.account4.SettingsStore
import product.cache.LocalFavoriteStore
import provider.Lazy
import reactive.Scheduler
import remoteconfig.RemoteConfigStore
import remotefavorite.RemoteFavoriteService
import app.searchhistory.QueryHistoryDataManager
import app.config.DefaultUpdateUseCase
import app.webview.WebBrowserUseCase
import app.webview.WebBrowserUseCaseImpl
import app.webview.WebViewModelImpl

/**
 * The six holders are positional slots with no fixed meaning of their own; which type each must
 * hold is decided by the branch of get() that caseId selects.
 */
class FeatureProvider(
    val firstProvider: Lazy<*>,
    val secondProvider: Lazy<*>,
    val thirdProvider: Lazy<*>,
    val fourthProvider: Lazy<*>,
    val fifthProvider: Lazy<*>,
    val sixthProvider: Lazy<*>,
    val caseId: Int,
) : Provider {

    /**
     * The suppression covers the generic Converter casts in case 1; every other cast is checked at
     * runtime against the value a holder returns.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): Any =
        when (caseId) {
            // Case 0 builds the payment data manager, and its last argument is a flag derived from
            // the sixth slot's string.
            0 -> {
                // Only the application context is passed on, not the Application itself.
                val application = firstProvider.get() as Application
                val devicesDataManager = secondProvider.get() as DevicesDataManager
                val remote = thirdProvider.get() as PaymentRemoteSource
                val paymentCallback = fourthProvider.get() as ErrorReporter
                val regionPreferences = fifthProvider.get() as RegionPreferences
                // Equality is exact and case-sensitive: "EU" yields true, while "eu" or "US" yield
                // false.
                val flavorRegion = sixthProvider.get() as String
                PaymentDataManager(
                    application.applicationContext,
                    devicesDataManager,
                    remote,
                    paymentCallback,
                    regionPreferences,
                    (flavorRegion == "EU")
                )
            }

            // Case 1 reads the slots in a different order from the constructor's parameters: the
            // mappers from slots four and five go second and third, and the local product store
            // from slot two goes last, so reordering either side needs care.
            1 -> {
                val collectionRemote = firstProvider.get() as RemoteFavoriteService
                val productLocal = secondProvider.get() as LocalFavoriteStore
                val devicesDataManager = thirdProvider.get() as DevicesDataManager
                // Generics are erased at runtime, so this cast only checks for a Converter; a
                // converter with the wrong element types surfaces later, when it is used.
                val favoriteProductMapper = fourthProvider.get() as Converter<Any, Any>
                val favoriteAllMapper = fifthProvider.get() as Converter<Any, Any>
                val favoriteAllLocal = sixthProvider.get() as FavoriteLocalStore
                FavoriteRepository(
                    collectionRemote,
                    favoriteProductMapper,
                    favoriteAllMapper,
                    devicesDataManager,
                    favoriteAllLocal,
                    productLocal
                )
            }

            // Two Scheduler slots sit side by side here, and swapping them would pass every cast,
            // so only their order keeps each scheduler in its intended role.
            2 -> FavoriteListPresenter(
                firstProvider.get() as FavoriteProductsUseCase,
                secondProvider.get() as FavoritesEntry,
                thirdProvider.get() as AnalyticsTracker2,
                fourthProvider.get() as CertonaDataListener,
                fifthProvider.get() as Scheduler,
                sixthProvider.get() as Scheduler
            )

            // Cases 3 and 4 take the same slot layout; the third slot must hold a boxed Int, which
            // the cast unboxes.
            3 -> DefaultUpdateUseCase(
                firstProvider.get() as Scheduler,
                secondProvider.get() as Scheduler,
                thirdProvider.get() as Int,
                fourthProvider.get() as NetworkMonitor,
                fifthProvider.get() as DevicesDataManager,
                sixthProvider.get() as RemoteConfigStore
            )

            4 -> MemberUseCaseImpl(
                firstProvider.get() as Scheduler,
                secondProvider.get() as Scheduler,
                thirdProvider.get() as Int,
                fourthProvider.get() as NetworkMonitor,
                fifthProvider.get() as DevicesDataManager,
                sixthProvider.get() as RemoteConfigStore
            )

            // Slots one and two are Schedulers, and their order is checked by nothing but
            // position.
            5 -> OnboardingUseCaseImpl(
                firstProvider.get() as Scheduler,
                secondProvider.get() as Scheduler,
                thirdProvider.get() as NetworkMonitor,
                fourthProvider.get() as RxSettingsStore,
                fifthProvider.get() as AccountPreferencesDataManager,
                sixthProvider.get() as DevicesDataManager
            )

            // The Schedulers here sit in slots four and five rather than one and two, unlike the
            // neighbouring use-case branches.
            6 -> OrderStatusViewModel(
                firstProvider.get() as OrderStatusRepository,
                secondProvider.get() as AccountDataManager,
                thirdProvider.get() as AccountPreferencesDataManager,
                fourthProvider.get() as Scheduler,
                fifthProvider.get() as Scheduler,
                sixthProvider.get() as NetworkMonitor
            )

            // The same two-Scheduler, then NetworkMonitor, prefix as case 5, followed by
            // search-history and region stores.
            7 -> SearchHistoryUseCaseImpl(
                firstProvider.get() as Scheduler,
                secondProvider.get() as Scheduler,
                thirdProvider.get() as NetworkMonitor,
                fourthProvider.get() as QueryHistoryDataManager,
                fifthProvider.get() as SettingsStore,
                sixthProvider.get() as RegionPreferences
            )

            8 -> WebBrowserUseCaseImpl(
                firstProvider.get() as Scheduler,
                secondProvider.get() as Scheduler,
                thirdProvider.get() as NetworkMonitor,
                fourthProvider.get() as AccountPreferences,
                fifthProvider.get() as RxSettingsStore,
                sixthProvider.get() as BodygramDataManagerProvider
            )

            else -> WebViewModelImpl(
                firstProvider.get() as LoginContract,
                secondProvider.get() as WebBrowserUseCase,
                thirdProvider.get() as IqChatRepository,
            ).also {
                fourthProvider.get() as UrlBuilder
                // These two properties are assigned through also, after the constructor has
                // returned, so the view model's own constructor cannot see them; also returns the
                // same instance with both already set.
                it.cookieSync = fifthProvider.get() as WebCookieSync
                it.config = sixthProvider.get() as EndpointConfig
            }
        }
}
