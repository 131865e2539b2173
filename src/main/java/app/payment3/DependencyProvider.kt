/*
 * Builds one object per get() call, choosing among 25 branches by caseIndex: the cases 0 to 23 and
 * a fallback. Each branch reads its inputs from the three providers and casts each input to the
 * type that case expects. The slot a type comes from differs between cases, so the providers must
 * be wired in the order their case reads them. Cases 7 and 8 hand off to selectMapper, which picks
 * one of two converters by API version. Nothing is cached here, and every call reads the providers
 * again.
 */
package app.payment3

import android.app.Application
import app.account.delete.DeleteAccountRepository
import app.account.delete.DeleteAccountService
import app.account4.AccountPreferences
import app.account4.RegionAccountPreferences
import app.account4.RegionPreferences
import app.api.ApiErrorHandler
import app.api.Converter
import app.api.LocalDataStore
import app.api.RegionConfig
import app.api.UserAgent
import app.bankaccount.BankAccountViewModel2
import app.cardpayment.CardRegisterViewModel
import app.cart.CartView
import app.cart.CartViewModel
import app.common.ApiVersion
import app.common.FeatureFlagsConfiguration
import app.common.NetworkMonitor
import app.consent.OneTrustBannerManager
import app.consent2.FlexibleUpdateSource
import app.cookie.WebCookieSync
import app.gate.ScreenContract
import app.interceptors.CookieUserAgentInterceptor
import app.lanlerio.LanleRioRemote
import app.lanlerio.LanleRioRepository
import app.message.MessageIdStore
import app.message.NewsIdStore
import app.network.NetworkUseCaseImpl
import app.onboarding3.SmsAuthViewModel
import app.payment.ErrorReporter
import app.store.repository.LocalStoreSource
import app.store.repository.RemoteStoreSource
import app.store.repository.StoreRepositoryImpl
import app.auth.AuthUrlBuilder
import account.AccountDataManager
import account.devices.DevicesDataManager
import analytics.CertonaDataHandler
import analytics.NoOpCertonaDataListener
import bodygram.BodygramRemote
import bodygram.BodygramRepositoryImpl
import com.quamenix.data.bodygram.entity.BodygramLocal
import com.quamenix.data.product.entity.local.PreferencesHolder
import com.dorritor.ja.catalogue.screen.home.FlexibleUpdateViewModel
import endpoint.EndpointConfig
import java.io.File
import java.util.concurrent.TimeUnit
import payment.PaymentDataManager
import product.cache.ProductSpaApi
import product.cache.ProductSpaRequest
import remoteconfig.RemoteConfigReader
import tracking.ResonanceTracker
import ui.RetrofitFactory

// Provides one of several dependencies, chosen by caseIndex.
class DependencyProvider(
    val firstProvider: np.a_2<*>,
    val secondProvider: np.a_2<*>,
    val thirdProvider: np.a_2<*>,
    val caseIndex: Int
) : dm.b_2<Any> {

    /**
     * A provider that yields the wrong type fails here with ClassCastException, at call time
     * rather than at construction.
     */
    override fun get(): Any {
        return when (caseIndex) {
            0 -> {
                // Cases 0, 1 and 4 read the payment manager, then the account manager, then the
                // error reporter.
                val paymentDataManager = firstProvider.get() as PaymentDataManager
                val accountDataManager = secondProvider.get() as AccountDataManager
                val errorReporter = thirdProvider.get() as ErrorReporter
                PaymentViewModel(accountDataManager, errorReporter, paymentDataManager)
            }
            1 -> {
                val paymentDataManager = firstProvider.get() as PaymentDataManager
                val accountDataManager = secondProvider.get() as AccountDataManager
                val errorReporter = thirdProvider.get() as ErrorReporter
                PaymentCardListViewModel(accountDataManager, errorReporter, paymentDataManager)
            }
            2 -> {
                // Cases 2 and 3 take the error reporter from the second slot and the account
                // manager from the third, the reverse of cases 0 and 1.
                val paymentDataManager = firstProvider.get() as PaymentDataManager
                val errorReporter = secondProvider.get() as ErrorReporter
                val accountDataManager = thirdProvider.get() as AccountDataManager
                SmsAuthViewModel(accountDataManager, errorReporter, paymentDataManager)
            }
            3 -> {
                val paymentDataManager = firstProvider.get() as PaymentDataManager
                val errorReporter = secondProvider.get() as ErrorReporter
                val accountDataManager = thirdProvider.get() as AccountDataManager
                BankAccountViewModel2(accountDataManager, errorReporter, paymentDataManager)
            }
            4 -> {
                val paymentDataManager = firstProvider.get() as PaymentDataManager
                val accountDataManager = secondProvider.get() as AccountDataManager
                val errorReporter = thirdProvider.get() as ErrorReporter
                CardRegisterViewModel(accountDataManager, errorReporter, paymentDataManager)
            }
            5 -> {
                // Only the application context is passed on, not the Application itself.
                val application = firstProvider.get() as Application
                val accountPreferences = secondProvider.get() as AccountPreferences
                val regionPreferences = thirdProvider.get() as RegionPreferences
                OneTrustBannerManager(application.applicationContext, accountPreferences, regionPreferences)
            }
            6 -> {
                val remote = firstProvider.get() as DeleteAccountService
                val devicesDataManager = secondProvider.get() as DevicesDataManager
                val accountPreferences = thirdProvider.get() as AccountPreferences
                DeleteAccountRepository(remote, devicesDataManager, accountPreferences)
            }
            // Cases 7 and 8 share selectMapper, which checks caseIndex again: 7 yields a favorites
            // mapper and 8 yields a product mapper.
            7 -> selectMapper()
            8 -> selectMapper()
            9 -> {
                val productSpaApi = firstProvider.get() as ProductSpaApi
                val parameter = secondProvider.get() as RegionConfig
                val apiErrorHandler = thirdProvider.get() as ApiErrorHandler
                ProductSpaRequest(productSpaApi, parameter, apiErrorHandler)
            }
            10 -> {
                val bodygramRemote = firstProvider.get() as BodygramRemote
                val bodygramLocal = secondProvider.get() as BodygramLocal
                val garmentSupportMapper = thirdProvider.get() as Converter
                BodygramRepositoryImpl(bodygramRemote, bodygramLocal, garmentSupportMapper)
            }
            11 -> {
                val certonaRemote = firstProvider.get() as ResonanceTracker
                val accountPreferences = secondProvider.get() as AccountPreferences
                val featureFlagsConfiguration = thirdProvider.get() as FeatureFlagsConfiguration
                // The flag is read once, when the object is built. The result is either the full
                // handler or the no-op listener, so later flag changes do not swap an object
                // already handed out.
                if (featureFlagsConfiguration.getIsCertonaEnabled()) {
                    val ioScheduler = ip.a_2.c
                    CertonaDataHandler(certonaRemote, accountPreferences, featureFlagsConfiguration, ioScheduler)
                } else {
                    NoOpCertonaDataListener()
                }
            }
            12 -> {
                val productIqSharedPrefLocal = firstProvider.get() as PreferencesHolder
                val iqRemote = secondProvider.get() as LanleRioRemote
                val lanleRioMapper = thirdProvider.get() as Converter
                LanleRioRepository(productIqSharedPrefLocal, iqRemote, lanleRioMapper)
            }
            13 -> {
                val remote = firstProvider.get() as RemoteStoreSource
                val local = secondProvider.get() as LocalStoreSource
                val storeDetailMapper = thirdProvider.get() as Converter
                StoreRepositoryImpl(remote, local, storeDetailMapper)
            }
            // The second and third slots supply file paths as strings, which are wrapped in File
            // objects; the gson instance comes from the LocalDataStore.
            14 -> {
                val localFactory = firstProvider.get() as LocalDataStore
                val messageFilename = secondProvider.get() as String
                val messageIdFilename = thirdProvider.get() as String
                val messageFile = File(messageFilename)
                val messageIdFile = File(messageIdFilename)
                MessageIdStore(messageFile, messageIdFile, localFactory.gson)
            }
            // Same shape as case 14, but for the news files.
            15 -> {
                val localFactory = firstProvider.get() as LocalDataStore
                val newsFilename = secondProvider.get() as String
                val newsIdFilename = thirdProvider.get() as String
                val newsFile = File(newsFilename)
                val newsIdFile = File(newsIdFilename)
                NewsIdStore(newsFile, newsIdFile, localFactory.gson)
            }
            16 -> {
                val application = firstProvider.get() as Application
                val cookieDataManager = secondProvider.get() as WebCookieSync
                val userAgentProvider = thirdProvider.get() as UserAgent
                // The user agent string is read once here and passed on as a value.
                CookieUserAgentInterceptor(application, cookieDataManager, userAgentProvider.getUserAgent())
            }
            17 -> {
                val networkInterceptor = firstProvider.get() as ct.w_2
                val apiCacheInterceptor = secondProvider.get() as ct.w_2
                val loggingInterceptor = thirdProvider.get() as ct.w_2
                val builder = ct.z_2.a_2()
                builder.h = false
                builder.i = false
                // One unit is used for all three values set on the builder below.
                val unit = TimeUnit.SECONDS
                builder.y = dt.c_2.b(unit)
                builder.z = dt.c_2.b(unit)
                builder.A = dt.c_2.b(unit)
                builder.a(networkInterceptor)
                builder.d.add(apiCacheInterceptor)
                ct.z_2(builder)
            }
            18 -> {
                val application = firstProvider.get() as Application
                val regionPreferences = secondProvider.get() as RegionPreferences
                val featureFlagsConfiguration = thirdProvider.get() as FeatureFlagsConfiguration
                // Opens the preferences file named account_data and passes false as the third
                // argument.
                RegionAccountPreferences(
                    application.getSharedPreferences("account_data", 0),
                    regionPreferences,
                    false
                )
            }
            19 -> {
                val loginScheme = firstProvider.get() as String
                val endpoint = secondProvider.get() as EndpointConfig
                val apiParameter = thirdProvider.get() as RegionConfig
                AuthUrlBuilder(loginScheme, endpoint, apiParameter)
            }
            20 -> {
                val factory = firstProvider.get() as RetrofitFactory
                val okHttpClient = secondProvider.get() as ct.z_2
                val baseUrl = thirdProvider.get() as String
                // Builds a Retrofit instance from the client and base URL, then creates the
                // ProductSpaApi implementation from it.
                val productSpaApi = factory.getRetrofit(okHttpClient, baseUrl)
                    .b(ProductSpaApi::class.java)
                uc.d_2.R(productSpaApi)
                productSpaApi
            }
            21 -> {
                val defaultPlayStoreLink = firstProvider.get() as String
                val defaultForceUpdateText = secondProvider.get() as String
                val remoteConfig = thirdProvider.get() as gg.e_2
                RemoteConfigReader(defaultPlayStoreLink, defaultForceUpdateText, remoteConfig)
            }
            22 -> {
                val appUpdateManager = firstProvider.get() as uc.b_2
                val flexibleUpdateSource = secondProvider.get() as FlexibleUpdateSource
                val analyticsTracker = thirdProvider.get() as ScreenContract
                FlexibleUpdateViewModel(appUpdateManager, flexibleUpdateSource, analyticsTracker)
            }
            // The second and third slots both hold schedulers of the same type, so swapping them
            // would not fail the cast but would exchange the UI and io roles.
            23 -> {
                val cartView = firstProvider.get() as CartView
                val uiScheduler = secondProvider.get() as mo.p_2
                val ioScheduler = thirdProvider.get() as mo.p_2
                CartViewModel(cartView, uiScheduler, ioScheduler)
            }
            else -> {
                // Reached for any caseIndex outside 0 to 23, negatives included.
                val computationScheduler = firstProvider.get() as mo.p_2
                val ioScheduler = secondProvider.get() as mo.p_2
                val networkMonitor = thirdProvider.get() as NetworkMonitor
                NetworkUseCaseImpl(computationScheduler, ioScheduler, networkMonitor)
            }
        }
    }

    /**
     * Returns a converter chosen by API version. Both candidate providers are wrapped first, and
     * only the chosen one has get() called on it. Any caseIndex other than 7 takes the
     * product-mapper branch.
     */
    fun selectMapper(): Converter {
        when (caseIndex) {
            7 -> {
                val config = firstProvider.get() as FeatureFlagsConfiguration
                val favoriteAllMapperV1 = dm.a_2.a(secondProvider)
                val favoriteAllMapperV2 = dm.a_2.a(thirdProvider)
                // For example, V2 selects the third provider's converter, and any other version,
                // V1 included, selects the second provider's.
                val selected = when (config.getApiVersion()) {
                    ApiVersion.V2 -> favoriteAllMapperV2.get() as Converter
                    else -> favoriteAllMapperV1.get() as Converter
                }
                uc.d_2.R(selected)
                return selected
            }
            else -> {
                val config = firstProvider.get() as FeatureFlagsConfiguration
                val productMapperV1 = dm.a_2.a(secondProvider)
                val productMapperV2 = dm.a_2.a(thirdProvider)
                // Logged only on the product-mapper path.
                bu.a_2.a.a("Initializing mapper")
                val selected = when (config.getApiVersion()) {
                    ApiVersion.V2 -> productMapperV2.get() as Converter
                    else -> productMapperV1.get() as Converter
                }
                uc.d_2.R(selected)
                return selected
            }
        }
    }
}
