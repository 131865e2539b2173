/*
 * Builds local-storage, networking and string bindings from one lazily supplied dependency, with
 * the integer index choosing the branch. get() covers indices 0 to 28: stores backed by a box
 * store or by named SharedPreferences files, an HTTP client and a network-check interceptor. For
 * string indices it delegates to provideString(), and indices 15 and 21 go to
 * provideSharedPreferences(). Each branch casts the lazy's value to the type it needs, so the
 * index and what the lazy supplies must agree. Apart from the payment storage in branch 22, get()
 * keeps no instance between calls.
 */
package ui

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import app.common2.ResourceProvider
import app.store.repository.LocalStoreCache
import app.api.JsonEntityConverter
import app.api.LocalDataStore
import payment.PaymentLocalStorage
import com.quamenix.data.bodygram.entity.BodygramLocalImpl
import com.quamenix.data.bodygram.entity.local.BodyGramRecommendedSizeCache
import com.quamenix.data.history.entity.SearchHistory
import com.quamenix.data.order.entity.local.OrderStatusCache
import com.quamenix.data.search.entity.SearchStoreItem
import com.quamenix.data.store.entity.Store
import com.quamenix.data.store.entity.local.StoreCache
import com.norvovel.R
import ct.AffiliateInterceptor
import ct.HttpClient
import account.devices.DevicesLocalStore
import favorites.FavoriteAllPreferences
import favorites.FavoriteLocalStore
import favorites.FavoritePreferences
import app.callback.MultiCallback
import app.common.CountryCode
import app.common.NetworkCheckInterceptor
import app.searchhistory.SearchHistoryStore
import order.OrderStatusLocalStore
import app.account4.AbTestStore
import app.account4.AppAndBarcodeStore
import app.account4.EnvironmentStore
import app.account4.RegionDataStore
import app.account4.TimestampStore
import qt.LoggingInterceptor
import endpoint.EndpointConfig
import account.AccountStore
import t6.PreferenceStore
import uc.NullChecks
import np.Lazy
import dm.Provider

// dependency8 selects which binding get() builds.
class DataSourceProvider(
    val dependency1: Lazy<*>,
    val dependency8: Int
) : Provider<Any> {

    /**
     * Index 15 opens the file named after the package plus _preferences, which is the name Android
     * uses for default shared preferences. Every other index, including 21 from get(), opens the
     * file named in the else branch.
     */
    fun provideSharedPreferences(): SharedPreferences {
        return when (dependency8) {
            15 -> {
                val application = dependency1.get() as Application
                val sharedPreferences = application.getSharedPreferences(application.packageName + "_preferences", Context.MODE_PRIVATE)
                NullChecks.checkProvided(sharedPreferences)
                sharedPreferences
            }
            else -> {
                val userAgentStoreApplication = dependency1.get() as Application
                val sharedPreferences = userAgentStoreApplication.getSharedPreferences("uqapp", Context.MODE_PRIVATE)
                NullChecks.checkProvided(sharedPreferences)
                sharedPreferences
            }
        }
    }

    /**
     * Returns configured endpoints for 8, 10 and 13, and strings from app resources for 24, 26 and
     * 27. It returns paths under the app's private files directory for 25, 28 and every other
     * index. For example, index 29, or any index get() does not list, ends in the else branch and
     * yields the files directory path followed by /messageId.json.
     */
    fun provideString(): String {
        return when (dependency8) {
            8 -> {
                val endpointConfig = dependency1.get() as EndpointConfig
                val url = endpointConfig.apiEndpoint()
                NullChecks.checkProvided(url)
                url
            }
            9 -> {
                val endpointConfig = dependency1.get() as EndpointConfig
                endpointConfig.bodygramEndpoint()
                "https://fitfinder.body2fit.bodygram.com/v2/"
            }
            10 -> {
                val endpointConfig = dependency1.get() as EndpointConfig
                val url = endpointConfig.serviceEndpoint()
                NullChecks.checkProvided(url)
                url
            }
            11 -> {
                val endpointConfig = dependency1.get() as EndpointConfig
                endpointConfig.configEndpoint()
                "https://conf.uw.docomo.ne.jp"
            }
            13 -> {
                val endpointConfig = dependency1.get() as EndpointConfig
                val url = endpointConfig.gatewayEndpoint()
                NullChecks.checkProvided(url)
                url
            }
            // This branch reads the string through the Application, while 26 and 27 read it
            // through ResourceProvider, so the lazy must hold a different type depending on the
            // index.
            24 -> {
                val application = dependency1.get() as Application
                val scheme = application.getString(R.string.deeplink_scheme)
                NullChecks.checkProvided(scheme)
                scheme
            }
            25 -> {
                val application = dependency1.get() as Application
                // filesDir is the app-private directory, so the path is specific to this app and
                // needs no storage permission.
                val path = application.filesDir.path + "/cms_new_home.json"
                NullChecks.checkProvided(path)
                path
            }
            26 -> {
                val resourceProvider = dependency1.get() as ResourceProvider
                val instruction = resourceProvider.getString(R.string.text_app_update_instruction01)
                NullChecks.checkProvided(instruction)
                instruction
            }
            27 -> {
                val resourceProvider = dependency1.get() as ResourceProvider
                val scheme = resourceProvider.getString(R.string.login_scheme)
                NullChecks.checkProvided(scheme)
                scheme
            }
            28 -> {
                val application = dependency1.get() as Application
                val path = application.filesDir.path + "/message.json"
                NullChecks.checkProvided(path)
                path
            }
            else -> {
                val application = dependency1.get() as Application
                val path = application.filesDir.path + "/messageId.json"
                NullChecks.checkProvided(path)
                path
            }
        }
    }

    override fun get(): Any {
        return when(dependency8) {
            0 -> {
                // Branches 0, 3, 4 and 5 each open a box for one entity class from the data
                // store's box store and wrap it in a store object.
                val bodygramLocalFactory = dependency1.get() as LocalDataStore
                val recommendedSizeCache =
                    bodygramLocalFactory.boxStore().boxFor(BodyGramRecommendedSizeCache::class.java)
                BodygramLocalImpl(recommendedSizeCache)
            }
            1 -> {
                val favoriteSharedPreference = dependency1.get() as FavoritePreferences
                FavoriteLocalStore(favoriteSharedPreference)
            }
            2 -> {
                dependency1.get() as LocalDataStore
                AccountStore()
            }
            3 -> {
                val orderStatusLocalFactory = dependency1.get() as LocalDataStore
                val orderStatusCache =
                    orderStatusLocalFactory.boxStore().boxFor(OrderStatusCache::class.java)
                OrderStatusLocalStore(orderStatusCache)
            }
            4 -> {
                val searchHistoryLocalStoreFactory = dependency1.get() as LocalDataStore
                val searchHistoryCache =
                    searchHistoryLocalStoreFactory.boxStore().boxFor(SearchHistory::class.java)
                SearchHistoryStore(
                    searchHistoryCache
                )
            }
            5 -> {
                val storeLocalStoreFactory = dependency1.get() as LocalDataStore
                val storeCache = storeLocalStoreFactory.boxStore().boxFor(StoreCache::class.java)
                // Both converters share the data store's JSON converter and differ only in the
                // class they map: Store for one, SearchStoreItem for the other.
                val jsonConverter = storeLocalStoreFactory.jsonConverter
                val converter = JsonEntityConverter<Store>(Store::class.java, jsonConverter)
                val storeCacheConverter = JsonEntityConverter<SearchStoreItem>(SearchStoreItem::class.java, jsonConverter)
                LocalStoreCache(
                    storeCache,
                    converter,
                    storeCacheConverter
                )
            }
            6 -> {
                val preferenceStoreFactory = dependency1.get() as LocalDataStore
                val preferences1 = preferenceStoreFactory.preferences
                PreferenceStore(
                    preferences1
                )
            }
            // The same affiliate instance goes into both the builder's interceptor list and its
            // networkInterceptors list. The client is built only after every builder field is set.
            7 -> {
                // This is the only dependency the branch reads; the logging interceptor is created
                // locally.
                val okHttpAffiliateInterceptor = dependency1.get() as AffiliateInterceptor
                val builder = HttpClient.Builder()
                builder.followRedirects = true
                builder.followSslRedirects = true
                val loggingInterceptor = LoggingInterceptor(
                    MultiCallback(19)
                )
                loggingInterceptor.level = LoggingInterceptor.Level.BODY
                builder.addInterceptor(loggingInterceptor)
                builder.addInterceptor(okHttpAffiliateInterceptor)
                builder.networkInterceptors.add(okHttpAffiliateInterceptor)
                builder.cookieJar = null
                HttpClient(builder)
            }
            // Indices 8 to 11, 13 and 24 to 28 return plain strings from provideString(), so
            // callers of get() must cast the Any result to String.
            8 -> provideString()
            9 -> provideString()
            10 -> provideString()
            11 -> provideString()
            12 -> {
                // The lazy for this index must supply a ConnectivityManager rather than the
                // Application.
                val networkCheckInterceptorConnectivityManagerFactory = dependency1.get() as ConnectivityManager
                NetworkCheckInterceptor(
                    networkCheckInterceptorConnectivityManagerFactory
                )
            }
            13 -> provideString()
            14 -> {
                // Branches 14, 16, 17, 18, 19 and 20 each open their own named private preferences
                // file from the Application and hand it to a store; branch 19 opens two files.
                val abTestStoreApplication = dependency1.get() as Application
                val path = abTestStoreApplication.getSharedPreferences("ABTestSharedPreferences", Context.MODE_PRIVATE)
                AbTestStore(path)
            }
            // Indices 15 and 21 reach the same method but get different files, because
            // provideSharedPreferences() branches on the index again.
            15 -> provideSharedPreferences()
            16 -> {
                val environmentStoreApplication = dependency1.get() as Application
                // Each store here receives a different file name, so their keys cannot collide
                // with one another.
                val path = environmentStoreApplication.getSharedPreferences("environment_data", Context.MODE_PRIVATE)
                EnvironmentStore(path)
            }
            17 -> {
                val favoriteAllPreferencesApplication = dependency1.get() as Application
                val favoriteAll =
                    favoriteAllPreferencesApplication.getSharedPreferences("favorite_all", Context.MODE_PRIVATE)
                FavoriteAllPreferences(
                    favoriteAll
                )
            }
            18 -> {
                val timeStampStoreApplication = dependency1.get() as Application
                val timeStamp = timeStampStoreApplication.getSharedPreferences("timestamp", Context.MODE_PRIVATE)
                TimestampStore(
                    timeStamp
                )
            }
            19 -> {
                val appJAndBarcodeStoreFactory = dependency1.get() as Application
                val shared = appJAndBarcodeStoreFactory.getSharedPreferences("uniqlo-app-v4", Context.MODE_PRIVATE)
                val history = appJAndBarcodeStoreFactory.getSharedPreferences("barcode-history", Context.MODE_PRIVATE)
                AppAndBarcodeStore(
                    shared,
                    history
                )
            }
            20 -> {
                val regionDataStoreApplication = dependency1.get() as Application
                val sharedPreference = regionDataStoreApplication.getSharedPreferences("region_data",
                    Context.MODE_PRIVATE)
                val regionDataStore =  RegionDataStore(
                    sharedPreference
                )
                // Seeds the default country code only when the store holds nothing; a value that
                // is already stored is left untouched.
                if (regionDataStore.get() == null) {
                    regionDataStore.setCountryCode(CountryCode.DEFAULT.code)
                }
                // This return leaves get() directly instead of yielding a branch value, but the
                // caller still receives the same store object.
                return regionDataStore
            }
            21 -> provideSharedPreferences()
            22 -> {
                val paymentLocalStorageApplication = dependency1.get() as Application
                // Single shared instance, created on first use
                var paymentLocalStorage = PaymentLocalStorage.instance
                // Only the first call creates the instance and attaches its preferences file.
                // Later calls return it as is and ignore the Application they were given.
                if (paymentLocalStorage == null) {
                    paymentLocalStorage = PaymentLocalStorage()
                    PaymentLocalStorage.instance = paymentLocalStorage
                    paymentLocalStorage.preferences =
                        paymentLocalStorageApplication.getSharedPreferences("uqpay", Context.MODE_PRIVATE)
                }
                paymentLocalStorage
            }
            23 -> {
                val application = dependency1.get() as Application
                // This store receives the Application itself rather than a preferences file.
                DevicesLocalStore(
                    application
                )
            }
            24 -> provideString()
            25 -> provideString()
            26 -> provideString()
            27 -> provideString()
            28 -> provideString()
            else -> provideString()
        }
    }
}
