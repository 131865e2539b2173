/*
 * Implements Dagger's Factory<Any> as one class serving many bindings: the index fixed at
 * construction picks, on each get(), which object is built from the single wrapped provider.
 * Constructor cases cast the provider's value to the dependency they expect and build a new
 * instance on every call, so a provider yielding the wrong type fails with ClassCastException.
 * Lazy cases read the provider through DoubleCheck.lazy and pass the result to
 * Providers.checkProvided before returning it. Case 6 instead draws from the static
 * Providers.component, which it creates under a class lock the first time any instance needs it.
 */
package com.quamenix.data.product.entity.local

import account.AccountDataManager
import android.app.Application
import android.content.SharedPreferences
import android.net.ConnectivityManager
import app.api.ApiErrorHandler
import app.api.DefaultRegionConfig
import api.LocalFactory
import app.bankaccount.BankAccountViewModel3
import basket.BasketDataManager
import app.basket.BasketLocalDataSource
import app.payment3.CardDetailsViewModel
import common.Brand
import app.common.ContextHolder
import app.common.ContextHolder2
import app.common.CountryCode
import app.common.NetworkMonitor
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import devices.DevicesRemote
import app.dialog.WebViewModel
import endpoint.EndpointConfig
import environment.Environment
import favorites.FavoriteDataManager
import javax.inject.Provider
import json.JsonParser
import message.MessageRemote
import modules.ContextModule
import onboarding.PaymentViewModel
import payment.PaymentDataManager
import payment.PaymentRemote
import payment.RemoteDataStore
import phaccount.PhAccountDataManager
import app.account4.AccountPreferences
import app.account4.AccountRepositoryImpl
import app.account4.CommonPreferencesRepository
import app.account4.RegionPreferences
import app.account4.SettingsStore
import product.ProductDataManager
import search.SearchDataManager
import store.StoreRemote
import app.common2.ContextStringProvider
import support.AppManager
import support.ManagerComponent
import support.Providers
import app.remote.uri.UriContentRepository
import app.remote.uri.UriRemoteSource

/**
 * index must match the binding this factory was built for, and provider must yield the type that
 * case casts to; for example index 2 expects a PaymentDataManager and returns a new WebViewModel
 * wrapping it.
 */
class ServiceFactory(
    private val provider: Provider<Any>,
    private val index: Int
) : Factory<Any> {

    // Shared by both account data manager bindings
    fun accountDataManager(): AccountDataManager {
        // The result is cast to AccountDataManager, so a provider yielding another type throws
        // ClassCastException here.
        val accountDataManager = DoubleCheck
            .lazy(provider)
            .get() as AccountDataManager
        // The value goes through Providers.checkProvided before being returned; cases 12 to 19
        // repeat this same read, cast and check for their own types.
        Providers.checkProvided(accountDataManager)
        return accountDataManager
    }

    /**
     * Dispatches on index: 0 to 28 each have their own branch, and every other value, negative
     * ones included, falls to the final else, which builds a BasketLocalDataSource from a
     * LocalFactory's preferences.
     */
    override fun get(): Any =
        when (index) {
            // Cases 0 to 5 build a new object on every call from the provider's single dependency,
            // so callers get distinct instances unless an outer scope caches them.
            0 -> PreferencesHolder(
                    provider.get() as SharedPreferences
                )
            1 -> RemoteDataStore(
                    provider.get() as PaymentRemote
                )
            2 -> WebViewModel(
                    provider.get() as PaymentDataManager
                )
            3 -> CardDetailsViewModel(
                    provider.get() as PaymentDataManager
                )
            4 -> PaymentViewModel(
                    provider.get() as PaymentDataManager
                )
            5 -> BankAccountViewModel3(
                    provider.get() as PaymentDataManager
                )
            6 -> {
                val application = provider.get() as Application
                // The shared component is created once, on first use
                val component = synchronized(Providers::class.java) {
                    if (Providers.component == null) {
                        // Falls back to the Application itself when applicationContext is null.
                        val appContext = application.applicationContext ?: application
                        Providers.component = ManagerComponent(ContextModule(appContext, 0))
                    }
                    Providers.component
                }
                // managerProvider belongs to the shared component, so every index 6 factory draws
                // from the same component; the result is cast to AppManager and checked like the
                // lazy cases.
                val manager = component.managerProvider.provide() as AppManager
                Providers.checkProvided(manager)
                manager
            }
            7 -> ContextHolder(
                    provider.get() as Application
                )
            8 -> NetworkMonitor(
                    provider.get() as Application
                )
            9 -> {
                val application = provider.get() as Application
                // Unlike case 7, which passes the Application, this case wraps its
                // applicationContext.
                ContextHolder2(application.applicationContext)
            }
            // Indices 10 and 11 run identical code through accountDataManager(), so both bindings
            // resolve the same way.
            10 -> accountDataManager()
            11 -> accountDataManager()
            12 -> {
                val basketDataManager = DoubleCheck
                    .lazy(provider)
                    .get() as BasketDataManager
                Providers.checkProvided(basketDataManager)
                basketDataManager
            }
            13 -> {
                val favoriteDataManager = DoubleCheck
                    .lazy(provider)
                    .get() as FavoriteDataManager
                Providers.checkProvided(favoriteDataManager)
                favoriteDataManager
            }
            14 -> {
                val phAccountDataManager = DoubleCheck
                    .lazy(provider)
                    .get() as PhAccountDataManager
                Providers.checkProvided(phAccountDataManager)
                phAccountDataManager
            }
            15 -> {
                val productDataManager = DoubleCheck
                    .lazy(provider)
                    .get() as ProductDataManager
                Providers.checkProvided(productDataManager)
                productDataManager
            }
            16 -> {
                val searchDataManager = DoubleCheck
                    .lazy(provider)
                    .get() as SearchDataManager
                Providers.checkProvided(searchDataManager)
                searchDataManager
            }
            17 -> {
                val devicesRemote = DoubleCheck
                    .lazy(provider)
                    .get() as DevicesRemote
                Providers.checkProvided(devicesRemote)
                devicesRemote
            }
            18 -> {
                val messageRemote = DoubleCheck
                    .lazy(provider)
                    .get() as MessageRemote
                Providers.checkProvided(messageRemote)
                messageRemote
            }
            19 -> {
                val storeRemote = DoubleCheck
                    .lazy(provider)
                    .get() as StoreRemote
                Providers.checkProvided(storeRemote)
                storeRemote
            }
            // Cases 20 to 23 follow the pattern of cases 0 to 5: one cast dependency and one new
            // instance per call.
            20 -> AccountRepositoryImpl(provider.get() as AccountPreferences)
            21 -> UriContentRepository(provider.get() as UriRemoteSource)
            22 -> CommonPreferencesRepository(provider.get() as SettingsStore)
            23 -> ApiErrorHandler(provider.get() as JsonParser)
            24 -> {
                val regionPreferences = provider.get() as RegionPreferences
                // Starts from the default brand and country codes and an empty list, so only
                // regionPreferences comes from the provider.
                DefaultRegionConfig(
                    Brand.DEFAULT.code,
                    CountryCode.DEFAULT.code,
                    regionPreferences,
                    emptyList()
                )
            }
            25 -> {
                val cacheDir = (provider.get() as Application).cacheDir
                // The Application's cacheDir is returned as the provided value after the same
                // check the lazy bindings use.
                Providers.checkProvided(cacheDir)
                cacheDir
            }
            // The literal "connectivity" is the value of Context.CONNECTIVITY_SERVICE, and the
            // returned service is cast straight to ConnectivityManager.
            26 -> (provider.get() as Application)
                .getSystemService("connectivity") as ConnectivityManager
            27 -> {
                val regionPreferences = provider.get() as RegionPreferences
                val brandCode = Brand.DEFAULT.code
                // Build environment that picks the endpoint set
                val environment: Environment = Environment.Production
                // Because environment is set to Production just above, this when takes the
                // Production branch; each other branch would build its matching EndpointConfig
                // from the same brand, preferences and country arguments.
                when (environment) {
                    Environment.Production -> EndpointConfig.Production(
                            brandCode,
                            regionPreferences,
                            CountryCode.DEFAULT.code
                        )
                    Environment.Staging -> EndpointConfig.Staging(
                            brandCode,
                            regionPreferences,
                            CountryCode.DEFAULT.code
                        )
                    Environment.Development -> EndpointConfig.Development(
                            brandCode,
                            regionPreferences,
                            CountryCode.DEFAULT.code
                        )
                    Environment.Testing -> EndpointConfig.Testing(
                            brandCode,
                            regionPreferences,
                            CountryCode.DEFAULT.code
                        )
                    else -> EndpointConfig.Default(
                            brandCode,
                            regionPreferences,
                            CountryCode.DEFAULT.code
                        )
                }
            }
            // Index 28 is the last explicit case, and ContextStringProvider receives the
            // Application itself.
            28 -> ContextStringProvider(provider.get() as Application)
            else -> BasketLocalDataSource((provider.get() as LocalFactory).preferences)
        }
}
