/*
 * Dagger factory that assembles a StoreBasketRemote from a StoreBasketService, region config and
 * API error handler, each fetched from its provider on every get call.
 */
package ui

import app.api.ApiErrorHandler
import app.api.RegionConfig
import app.remote.basket.StoreBasketRemote
import app.remote.basket.StoreBasketRemote.StoreBasketService
import dagger.internal.Factory
import javax.inject.Provider

internal class SpaRepositoryProvider(
    @JvmField val spaApiProvider: Provider<StoreBasketService>,
    @JvmField val parameterProvider: Provider<RegionConfig>,
    @JvmField val apiErrorHandlerProvider: Provider<ApiErrorHandler>
) : Factory<Any> {

    override fun get(): Any {
        val spaApi = spaApiProvider.get()
        val parameter = parameterProvider.get()
        val apiErrorHandler = apiErrorHandlerProvider.get()
        // Returns a fresh instance per call; this factory keeps nothing between calls.
        return StoreBasketRemote(spaApi, parameter, apiErrorHandler)
    }
}
