/*
 * Builds one of many objects from two Lazy slots, with the branch chosen by caseId. Most branches
 * cast both slot values and pass them to a constructor, but a few hold real logic: case 11 picks
 * the feature-flag configuration from the brand and region and writes static and stored state,
 * case 16 picks a product cache layout by region code, and case 21 returns a formatted String.
 * Cases 17 and 18 to 19 hand off to the two helper methods, which switch on caseId a second time.
 * Any caseId above 25 builds the onboarding view model.
 */
package app.di.provider

import analytics.AnalyticsTracker2
import analytics.AppsFlyerTracker
import analytics.CertonaDataListener
import analytics.NoOpAnalyticsTracker
import android.app.Application
import android.content.SharedPreferences
import android.webkit.CookieManager
import api.ApiParameter
import app.api.BrandRegion
import app.api.Converter
import app.api.LocalDataStore
import apiclient.ApiClient
import binding.Provider
import checks.Checks
import com.quamenix.data.product.entity.local.ProductCache
import com.quamenix.data.product.entity.local.ProductColorCache
import com.quamenix.data.product.entity.local.ProductSkuCache
import com.norvovel.R
import com.dorritor.ja.catalogue.ext.toSiteType
import app.common.ApiVersion
import app.common.AppConfig
import common.Brand
import app.common.CountryCode
import app.common.FeatureFlagsConfiguration
import app.common.JapanRegionConfig
import app.common.KoreaConfig
import common.RegionConfig
import app.common.RegionSiteConfig
import app.common.UrlBuilder
import app.common.UsConfig
import app.cookie.WebCookieStore
import app.consent2.CouponAnalyticsViewModel
import app.consent2.HomeUseCase
import account.devices.AccountSessionClearer
import account.devices.RegionStoreImpl
import app.payment.dpay.DpayRegistrationViewModel
import endpoint.EndpointConfig
import app.entitymap.ProductDetailMapper
import environment.Environment2
import app.favorites.LocalProductMapper
import app.favorites.LocalProductResourceMapper
import filestore.FileBackedGsonStore
import app.gate.AppDependencies
import http.HeaderInterceptor
import http.HttpCache
import http.HttpClient
import java.io.File
import json.JsonParser
import membership.MembershipUseCase
import membership.MembershipViewModel
import app.onboarding2.OnboardingUseCase
import app.onboarding2.OnboardingViewModel2
import app.paycard.PaymentCardViewModel
import payment.PaymentDataManager
import payment.PaymentDataStore
import app.payment.ApiRequest
import app.payment.ErrorReporter
import app.account4.DefaultAppPreferences
import preferences.EnvironmentPreferences
import app.account4.RegionPreferences
import product.cache.ProductCacheRepository
import product.cache.ProductCacheRepository2
import provider.Lazy
import caldatra.CaldaTraConfig
import remoteconfig.RemoteConfigReader
import remoteconfig.RemoteConfigRepository
import app.common2.ResourceProvider
import app.searchhistory.SearchHistoryDao
import app.searchhistory.SearchHistoryRepository
import app.settings.SettingsDetailViewModel
import wishlist.WishlistActionMenuModel
import wishlist.WishlistUseCase

class SwitchingProvider(
    val firstProvider: Lazy<*>,
    val secondProvider: Lazy<*>,
    val caseId: Int,
) : Provider {

    /**
     * Chooses a product mapper: caseId 4 gives the detail mapper, and any other caseId picks one
     * from the flag configuration's API version, where V2 gives the resource-aware mapper and any
     * other version the plain one built only from the flags.
     */
    fun createProductMapper(): Converter<*, *> =
        when (caseId) {
            4 -> ProductDetailMapper(
                firstProvider.get() as FeatureFlagsConfiguration,
                secondProvider.get() as ResourceProvider
            )

            else -> {
                val fpProvider = firstProvider.get() as FeatureFlagsConfiguration
                val resourceProvider = secondProvider.get() as ResourceProvider
                when (fpProvider.apiVersion) {
                    ApiVersion.V2 -> LocalProductResourceMapper(fpProvider, resourceProvider)
                    else -> LocalProductMapper(fpProvider)
                }
            }
        }

    /**
     * For caseId 18 this derives a client with a disk cache rooted at the File in slot two; for
     * any other caseId it derives one that adds the header interceptor. In both cases the new
     * client is built from a builder seeded with the base client in slot one.
     */
    fun createHttpClient(): HttpClient =
        when (caseId) {
            18 -> {
                val base = firstProvider.get() as HttpClient
                val cache = HttpCache(secondProvider.get() as File)
                val builder = HttpClient.Builder(base)
                builder.cache = cache
                HttpClient(builder)
            }

            else -> {
                val base = firstProvider.get() as HttpClient
                val interceptor = secondProvider.get() as HeaderInterceptor
                val builder = HttpClient.Builder(base)
                builder.addInterceptor(interceptor)
                HttpClient(builder)
            }
        }

    /**
     * The suppression covers the generic Converter casts in cases 7 and 9, which only check the
     * raw Converter type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): Any =
        when (caseId) {
            0 -> ApiRequest(
                firstProvider.get() as EndpointConfig,
                secondProvider.get() as ApiParameter
            )

            1 -> DpayRegistrationViewModel(
                firstProvider.get() as PaymentDataStore,
                secondProvider.get() as PaymentDataManager
            )

            2 -> PaymentCardViewModel(
                firstProvider.get() as PaymentDataManager,
                secondProvider.get() as ErrorReporter
            )

            3 -> CaldaTraConfig(
                firstProvider.get() as RegionPreferences,
                secondProvider.get() as FeatureFlagsConfiguration
            )

            4 -> ProductDetailMapper(
                firstProvider.get() as FeatureFlagsConfiguration,
                secondProvider.get() as ResourceProvider
            )

            // Whether analytics is enabled is read once, at creation, so a tracker already handed
            // out is not swapped if the flag changes later.
            5 -> {
                val application = firstProvider.get() as Application
                val featureFlags = secondProvider.get() as FeatureFlagsConfiguration
                if (featureFlags.isAnalyticsEnabled())
                    AppsFlyerTracker(application)
                else
                    NoOpAnalyticsTracker()
            }

            // The cookie manager comes from Android's process-wide CookieManager instance, not
            // from a slot.
            6 -> {
                val regionPreferences = firstProvider.get() as RegionPreferences
                val environmentPreferences = secondProvider.get() as EnvironmentPreferences
                WebCookieStore(
                    CookieManager.getInstance(),
                    regionPreferences,
                    environmentPreferences
                )
            }

            7 -> SearchHistoryRepository(
                firstProvider.get() as SearchHistoryDao,
                secondProvider.get() as Converter<Any, Any>
            )

            8 -> {
                val regionPreferences = firstProvider.get() as RegionPreferences
                secondProvider.get() as AccountSessionClearer
                RegionStoreImpl(regionPreferences)
            }

            9 -> RemoteConfigRepository(
                firstProvider.get() as RemoteConfigReader,
                secondProvider.get() as Converter<Any, Any>
            )

            // Slot one must hold a String, and slot two the region preferences.
            10 -> BrandRegion(
                firstProvider.get() as String,
                secondProvider.get() as RegionPreferences
            )

            // Case 11 produces the FeatureFlagsConfiguration that other branches, such as cases 3
            // and 5 and the mapper helper, take from their slots.
            11 -> {
                val regionPreferences = firstProvider.get() as RegionPreferences
                val environmentPreferences = secondProvider.get() as EnvironmentPreferences

                // Writes static state on ApiClient each time this branch runs, before any
                // configuration is chosen, so every ApiClient user sees these environment
                // preferences.
                ApiClient.preferences = environmentPreferences

                // Stores the default environment only when none is saved, and leaves any existing
                // choice in place.
                if (environmentPreferences.get() == null) {
                    environmentPreferences.set(Environment2.AppFlagSelector.DEFAULT)
                }
                // Selection by brand: GU uses the region-driven config for any site; UQ maps JP,
                // US and KR to fixed configs and every other site to RegionConfig; any other brand
                // supports only JP, so for example a KR site there throws
                // UnsupportedOperationException naming the brand code and region.
                val config: FeatureFlagsConfiguration = when (Brand.DEFAULT) {
                    Brand.GU -> RegionSiteConfig(regionPreferences)
                    Brand.UQ -> when (regionPreferences.toSiteType()) {
                        CountryCode.JP -> JapanRegionConfig
                        CountryCode.US -> UsConfig
                        CountryCode.KR -> KoreaConfig
                        else -> RegionConfig(regionPreferences)
                    }

                    else -> when (regionPreferences.toSiteType()) {
                        CountryCode.JP -> AppConfig
                        else -> throw UnsupportedOperationException(
                            "No definition found. brand: ${Brand.DEFAULT.code} region: ${regionPreferences.toSiteType()}"
                        )
                    }
                }
                Checks.verify(config)
                config
            }

            12 -> AppDependencies(
                firstProvider.get() as Application,
                secondProvider.get() as RegionPreferences
            )

            13 -> UrlBuilder(
                firstProvider.get() as EndpointConfig,
                secondProvider.get() as ApiParameter
            )

            // The String in slot two is a file path, and the store reuses the Gson instance held
            // by the LocalDataStore.
            14 -> {
                val localFactory = firstProvider.get() as LocalDataStore
                val filename = secondProvider.get() as String
                val file = File(filename)
                val gson = localFactory.gson
                FileBackedGsonStore(file, gson)
            }

            15 -> LocalDataStore(firstProvider.get() as Application, secondProvider.get() as JsonParser)

            // Region codes "jp" and "us" get the repository with separate product, SKU and colour
            // boxes; any other code, including "JP" in capitals, gets the two-box repository
            // without SKUs. The result is typed Any because the two repositories are built as
            // different types.
            16 -> {
                val factory = firstProvider.get() as LocalDataStore
                val factory2: Any =
                    when ((secondProvider.get() as ApiParameter).regionCode) {
                        "jp", "us" -> {

                            val productFactory = factory.boxStore.boxFor(ProductCache::class.java)
                            val productSkuFactory = factory.boxStore.boxFor(ProductSkuCache::class.java)
                            val productColorFactory = factory.boxStore.boxFor(ProductColorCache::class.java)
                            ProductCacheRepository(productFactory, productSkuFactory, productColorFactory)
                        }

                        else -> ProductCacheRepository2(
                            factory.boxStore.boxFor(ProductCache::class.java),
                            factory.boxStore.boxFor(ProductColorCache::class.java)
                        )
                    }
                factory2
            }

            // Cases 17 and 18 to 19 delegate, and the helpers branch on caseId again: 17 reaches
            // the API-version choice, 18 the cached client and 19 the client with the interceptor.
            17 -> createProductMapper()

            in 18..19 -> createHttpClient()

            // Both slots hold SharedPreferences, so only their order decides which file backs
            // which role.
            20 -> DefaultAppPreferences(
                firstProvider.get() as SharedPreferences,
                secondProvider.get() as SharedPreferences
            )

            // Case 21 returns a String rather than an object: the Play Store URL resource
            // formatted with the application's package name.
            21 -> {
                val playStoreUrl = (firstProvider.get() as ResourceProvider).let {
                    it.getString(
                        R.string.playstore_default_url,
                        (secondProvider.get() as Application).packageName
                    )
                }
                Checks.verify(playStoreUrl)
                playStoreUrl
            }

            // Cases 22 to 25 and the default branch each pair one use case or tracker in slot one
            // with an analytics or recommendation listener in slot two.
            22 -> MembershipViewModel(
                firstProvider.get() as MembershipUseCase,
                secondProvider.get() as AnalyticsTracker2
            )

            23 -> SettingsDetailViewModel(
                firstProvider.get() as OnboardingUseCase,
                secondProvider.get() as AnalyticsTracker2
            )

            24 -> WishlistActionMenuModel(
                firstProvider.get() as WishlistUseCase,
                secondProvider.get() as CertonaDataListener
            )

            25 -> CouponAnalyticsViewModel(
                firstProvider.get() as HomeUseCase,
                secondProvider.get() as AnalyticsTracker2
            )

            else -> OnboardingViewModel2(
                firstProvider.get() as OnboardingUseCase,
                secondProvider.get() as AnalyticsTracker2
            )
        }
}
