/*
 * Builds one of sixteen kinds of object on demand, chosen by an integer id fixed at construction.
 * get() resolves all four lazy inputs and casts each one to the parameter type that the chosen
 * constructor expects at that position. It then returns the result cast to TYPE. Each provider's
 * position has a different meaning for each id, so the caller must pass providers in the order the
 * matching branch reads them. A companion helper assembles the entry-point configuration that id 1
 * returns.
 */
package app.webview2

import android.app.Application
import android.os.Build
import app.api.Converter
import app.api.RegionConfig
import app.api.UserAgent
import app.account4.AccountPreferences
import app.account4.RegionPreferences
import app.account4.RxSettingsStore
import app.basket.BasketLocalDataSource
import app.basket.BasketRemoteDataSource
import app.basket.BasketRepository
import app.basket2.StoreBasketErrorSourceImpl
import app.common.CountryCode
import app.common.FeatureFlagsConfiguration
import app.common.NetworkMonitor
import app.consent.ConsentRemoteSource
import app.consent.ConsentRepository
import app.consent2.HomeUseCase
import app.di.Provider
import app.environment.Environment2
import app.featureflags.FeatureFlagsRepository
import app.featureflags.FeatureFlagsSource
import app.interceptors.RequestHeadersInterceptor
import app.iq.IqChatRepository
import app.memberid.MemberIdInteractor
import app.memberid.MemberIdUseCase
import app.memberid.MemberIdViewModel
import app.payment.ApiRequest
import app.remote.basket.BasketFetcher
import app.settings.SettingsMenuViewModel
import app.storeselection.StoreRemoteSource
import app.storeselection.StoreSelectionLocalSource
import app.storeselection.StoreSelectionRepository
import app.webview.SwitchPreferenceUseCaseImpl
import account.devices.AndroidIdProvider
import account.devices.DeviceIdentifier
import account.devices.DevicesDataManager
import analytics.AnalyticsTracker
import analytics.AnalyticsTracker2
import com.dorritor.ja.catalogue.screen.home.HomeViewModel
import endpoint.EndpointConfig
import favorites.FavoriteDataManager
import flutter.config.FlutterEntryPointConfigData
import reactive.Scheduler
import inject.Lazy
import payment.PaymentDataManager
import wishlist.FavoritesUseCaseImpl

/**
 * Provides the dependency selected by [providerId], built from the four given providers.
 */
class DependencyFactory<out TYPE>(
  val firstProvider: Lazy<*>,
  val secondProvider: Lazy<*>,
  val thirdProvider: Lazy<*>,
  val fourthProvider: Lazy<*>,
  val providerId: Int
) : Provider<TYPE> {

  /**
   * Every call constructs a new object and calls get() on all four lazies; nothing is cached here.
   * If a provider's value has the wrong type for the chosen branch, that cast throws
   * ClassCastException before anything is constructed.
   */
  override fun get(): TYPE {
    // Any unmatched id, whether negative or above 14 (for example providerId 15), falls to the
    // else branch and builds SwitchPreferenceUseCaseImpl rather than failing.
    val provider = when (providerId) {
      // Id 1 yields a FlutterEntryPointConfigData from buildRequestHeaders, not an interceptor. It
      // reads region config, account preferences, user agent and region preferences, in that
      // order.
      1 -> buildRequestHeaders(
        apiParameter = firstProvider.get() as RegionConfig,
        accountPreferences = secondProvider.get() as AccountPreferences,
        userAgentProvider = thirdProvider.get() as UserAgent,
        regionPreferences = fourthProvider.get() as RegionPreferences
      )
      // The Converter casts in ids 2 to 4 check only the raw type. A converter with the wrong type
      // arguments therefore passes here and can only fail later, where it is used.
      2 -> BasketRepository(
        remote = firstProvider.get() as BasketRemoteDataSource,
        local = secondProvider.get() as BasketLocalDataSource,
        devicesDataManager = thirdProvider.get() as DevicesDataManager,
        addBasketMapperV2 = fourthProvider.get() as Converter<*, *>
      )
      3 -> StoreSelectionRepository(
      remote = firstProvider.get() as StoreRemoteSource,
      storeSelectionLocal = secondProvider.get() as StoreSelectionLocalSource,
      recommendedStoreMapper = thirdProvider.get() as Converter<*, *>,
      devicesDataManager = fourthProvider.get() as DevicesDataManager
    )
      4 -> ConsentRepository(
      remote = firstProvider.get() as ConsentRemoteSource,
      devicesDataManager = secondProvider.get() as DevicesDataManager,
      mapper = thirdProvider.get() as Converter<*, *>,
      consentMapper = fourthProvider.get() as Converter<*, *>
    )
      // Id 5 reads three plain strings by position: brand, version name and application id.
      // Swapping them goes undetected because all three share the String type. The default country
      // comes from CountryCode.DEFAULT, not from a provider.
      5 -> UserAgent(
      brand = firstProvider.get() as String,
      versionName = secondProvider.get() as String,
      applicationId = thirdProvider.get() as String,
      regionPreferences = fourthProvider.get() as RegionPreferences,
      defaultCountry = CountryCode.DEFAULT.code
    )
      6 -> RequestHeadersInterceptor(
      application = firstProvider.get() as Application,
      accountPreferences = secondProvider.get() as AccountPreferences,
      userAgentProvider = thirdProvider.get() as UserAgent,
      endpoint = fourthProvider.get() as EndpointConfig
    )
      // Id 7 takes brand from the fourth provider, whereas id 5 takes it from the first.
      7 -> DeviceIdentifier(
      application = firstProvider.get() as Application,
      newPreferences = secondProvider.get() as AccountPreferences,
      androidIdProvider = thirdProvider.get() as AndroidIdProvider,
      brand = fourthProvider.get() as String
    )
      8 -> SettingsMenuViewModel(
      regionPreferences = firstProvider.get() as RegionPreferences,
      analyticsTracker2 = secondProvider.get() as AnalyticsTracker2,
      analyticsTracker = thirdProvider.get() as AnalyticsTracker,
      settingsStore = fourthProvider.get() as RxSettingsStore
    )
      // Scheduler positions vary by id. Ids 9, 13 and 0 take them from the third and fourth
      // providers, while ids 10, 12, 14 and the default take them from the first and second.
      // Swapping subscribe and observe schedulers still compiles and runs.
      9 -> FeatureFlagsRepository(
      source = firstProvider.get() as FeatureFlagsSource,
      flagsConfig = secondProvider.get() as FeatureFlagsConfiguration,
      subscribeOnScheduler = thirdProvider.get() as Scheduler,
      observeOnScheduler = fourthProvider.get() as Scheduler
    )
      10 -> FavoritesUseCaseImpl(
      subscribeOnScheduler = firstProvider.get() as Scheduler,
      observeOnScheduler = secondProvider.get() as Scheduler,
      networkMonitor = thirdProvider.get() as NetworkMonitor,
      favoriteDataManager = fourthProvider.get() as FavoriteDataManager
    )
      11 -> HomeViewModel(
      homeUseCase = firstProvider.get() as HomeUseCase,
      flagsConfig = secondProvider.get() as FeatureFlagsConfiguration,
      analyticsTracker = thirdProvider.get() as AnalyticsTracker2,
      iqChatRepository = fourthProvider.get() as IqChatRepository
    )
      12 -> MemberIdInteractor(
      subscribeOnScheduler = firstProvider.get() as Scheduler,
      observeOnScheduler = secondProvider.get() as Scheduler,
      networkMonitor = thirdProvider.get() as NetworkMonitor,
      memberIdDataManager = fourthProvider.get() as DevicesDataManager
    )
      13 -> MemberIdViewModel(
      useCase = firstProvider.get() as MemberIdUseCase,
      paymentDataManager = secondProvider.get() as PaymentDataManager,
      subscribeOnScheduler = thirdProvider.get() as Scheduler,
      observeOnScheduler = fourthProvider.get() as Scheduler
    )
      14 -> StoreBasketErrorSourceImpl(
      subscribeOnScheduler = firstProvider.get() as Scheduler,
      observeOnScheduler = secondProvider.get() as Scheduler,
      networkMonitor = thirdProvider.get() as NetworkMonitor,
      basketFetcher = fourthProvider.get() as BasketFetcher
    )
      // Because the ids are distinct and the branches are checked in order, placing id 0 after the
      // others changes nothing.
      0 -> CreditCardMigrationViewModel(
      urlHelper = firstProvider.get() as ApiRequest,
      paymentDataManager = secondProvider.get() as PaymentDataManager,
      subscribeOnScheduler = thirdProvider.get() as Scheduler,
      observeOnScheduler = fourthProvider.get() as Scheduler,
    )
      else -> SwitchPreferenceUseCaseImpl(
        subscribeOnScheduler = firstProvider.get() as Scheduler,
        observeOnScheduler = secondProvider.get() as Scheduler,
        networkMonitor = thirdProvider.get() as NetworkMonitor,
        settingsStore = fourthProvider.get() as RxSettingsStore
      )
    }
    // The cast to TYPE is unchecked because of erasure. A mismatch between TYPE and the built
    // object, such as id 2 requested through Provider<UserAgent>, surfaces only where the caller
    // uses the value.
    @Suppress("UNCHECKED_CAST")
    return provider as TYPE
  }

  companion object {
    @JvmStatic
    fun buildRequestHeaders(
      apiParameter: RegionConfig,
      accountPreferences: AccountPreferences,
      userAgentProvider: UserAgent,
      regionPreferences: RegionPreferences,
    ) = FlutterEntryPointConfigData(
      // The build's environment is fixed to production.
      env = when (Environment2.ProductionState as Environment2) {
        // The subject is cast up to Environment2 so that the other branches compile; at runtime
        // this branch always matches.
        Environment2.ProductionState -> "production"
        Environment2.CanaryFlagState -> "prodcanary"
        Environment2.ProdFlagState -> "stgcanary"
        else -> "stg"
      },
      allowed_cms_services = "gu",
      region = regionPreferences.get() ?: "",
      langCode = apiParameter.locale,
      session = accountPreferences.getSessionId() ?: "",
      customer = accountPreferences.getCustomerId() ?: "",
      platform = "Android-mobile",
      appBuild = Build.VERSION.RELEASE,
      appVersion = "8.0.2",
      userAgent = userAgentProvider.getUserAgent(),
      debug = "false",
    )
  }
}
