/*
 * Builds one of four kinds of object on demand from ten injected providers, with the fixed index
 * choosing which. Indexes 0 and 1 both produce a new AccountLinkageRepository through
 * createAccountRepository, 2 gives a LocalDataManager, 3 gives a FavoritesViewModel, and any other
 * value gives a NewWebLoginViewModel. The field names fit the account repository case, while the
 * other branches reuse the same slots for unrelated types. Every value is cast, so the injector
 * must fill the slots to match the index.
 */
package ui

import account.AccountDataManager
import account.AccountLinkageRepository
import account.AccountLocalSource
import account.AccountRemoteClient
import account.devices.DevicesDataManager
import account.devices.LocalDataManager
import analytics.AnalyticsTracker2
import analytics.CertonaDataListener
import app.account.AccountContract
import app.account4.AccountPreferences
import app.account4.AccountPreferencesDataManager
import app.account4.RegionPreferences
import app.account4.SettingsStore
import app.api.ApiErrorHandler
import app.api.Converter
import app.api.RegionConfig
import app.basket.BasketLocalDataSource
import app.basket2.StoreBasketErrorSource
import app.cms.CmsLocalSource
import app.common.FeatureFlagsConfiguration
import app.cookie.WebCookieSync
import app.favoritelist.FavoritesDataSource
import app.favorites.FavoritesEntry
import app.favorites.FavoritesViewModel
import app.iq.IqChatRepository
import app.login.LoginContract
import app.searchhistory.SearchHistoryDao
import app.store.BusinessStoreContract
import app.store.repository.LocalStoreSource
import app.webview.WebBrowserUseCase
import com.dorritor.ja.catalogue.screen.login.web.NewWebLoginViewModel
import endpoint.EndpointConfig
import payment.PaymentDataManager
import product.cache.LocalFavoriteStore
import remoteconfig.RemoteConfigStore
import java.io.File

class ServiceProvider(

    private val remoteProvider: np.a_2<Any>,
    private val localProvider: np.a_2<Any>,
    private val memberMapper: np.a_2<Any>,
    private val cookieDataManager: np.a_2<Any>,
    private val accountSettingMapper: np.a_2<Any>,
    private val devicesDataManager: np.a_2<Any>,
    private val apiParameter: np.a_2<Any>,
    private val apiErrorHandler: np.a_2<Any>,
    private val accountPreferences: np.a_2<Any>,
    private val regionPreferences: np.a_2<Any>,
    private val index: Int

) : dm.b_2<Any> {

    // Account Linkage
    @Suppress("UNCHECKED_CAST")
    private fun createAccountRepository(): AccountDataManager {
        // Every provider is read once per call, so each AccountLinkageRepository gets whatever
        // those providers return at that moment.
        val remote = remoteProvider.get() as AccountRemoteClient
        val local = localProvider.get() as AccountLocalSource
        // The generic arguments are erased, so this cast only checks for Converter. A converter
        // with other type arguments fails later, where it is used.
        val members = memberMapper.get() as Converter<Any, Any>
        val cookies = cookieDataManager.get() as WebCookieSync
        val accountSettings = accountSettingMapper.get() as Converter<Any, Any>
        val devices = devicesDataManager.get() as DevicesDataManager
        val regionConfig = apiParameter.get() as RegionConfig
        val errorHandler = apiErrorHandler.get() as ApiErrorHandler
        val preferences = accountPreferences.get() as AccountPreferences
        val region = regionPreferences.get() as RegionPreferences
        // Brand and region code come from the RegionConfig and go first. Account settings are
        // passed before cookies, unlike the field order.
        return AccountLinkageRepository(
            regionConfig.brand,
            regionConfig.regionCode,
            remote,
            local,
            members,
            accountSettings,
            cookies,
            devices,
            errorHandler,
            preferences,
            region
        )
    }

    /**
     * Each branch constructs a new object, and a cast that does not match the provider's content
     * throws ClassCastException before construction.
     */
    override fun get(): Any {
        return when (index) {
            0 -> createAccountRepository()
            1 -> createAccountRepository()
            // Here the accountPreferences slot must hold a File and the regionPreferences slot a
            // SettingsStore.
            2 -> LocalDataManager(
                remoteProvider.get() as AccountPreferencesDataManager,
                localProvider.get() as WebCookieSync,
                memberMapper.get() as LocalFavoriteStore,
                cookieDataManager.get() as BasketLocalDataSource,
                accountSettingMapper.get() as SearchHistoryDao,
                devicesDataManager.get() as LocalStoreSource,
                apiParameter.get() as CmsLocalSource,
                apiErrorHandler.get() as AccountLocalSource,
                accountPreferences.get() as File,
                regionPreferences.get() as SettingsStore
            )
            // The last two slots are both cast to mo.p_2, so the types do not check their order.
            3 -> FavoritesViewModel(
                remoteProvider.get() as FavoritesEntry,
                localProvider.get() as FavoritesDataSource,
                memberMapper.get() as AccountContract,
                cookieDataManager.get() as BusinessStoreContract,
                accountSettingMapper.get() as StoreBasketErrorSource,
                devicesDataManager.get() as AnalyticsTracker2,
                apiParameter.get() as CertonaDataListener,
                apiErrorHandler.get() as FeatureFlagsConfiguration,
                accountPreferences.get() as mo.p_2,
                regionPreferences.get() as mo.p_2
            )
            else -> NewWebLoginViewModel(
                remoteProvider.get() as LoginContract,
                localProvider.get() as WebBrowserUseCase,
                memberMapper.get() as IqChatRepository,
                cookieDataManager.get() as app.payment.ErrorReporter,
                accountSettingMapper.get() as PaymentDataManager,
                devicesDataManager.get() as AccountPreferencesDataManager,
                apiParameter.get() as RemoteConfigStore
            ).apply {
                apiErrorHandler.get()
                // These two properties are set after the constructor has run, so nothing inside
                // the constructor sees these values.
                cookieSettings = accountPreferences.get() as WebCookieSync
                endpoint = regionPreferences.get() as EndpointConfig
            }
        }
    }

}
