/*
 * Dagger factory for StoreBasketService: each get call takes a Retrofit factory, HTTP client and
 * base URL from providers, builds Retrofit with them and creates the service proxy.
 */
package ui

import app.remote.basket.StoreBasketRemote.StoreBasketService
import dagger.internal.Preconditions
import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.OkHttpClient

class StoreBasketServiceProvider(
    @JvmField val factoryProvider: Provider<RetrofitFactory>,
    @JvmField val okHttpClientProvider: Provider<OkHttpClient>,
    baseUrlProvider: Provider<String>
) : Factory<Any> {

    /**
     * The constructor argument is stored in a field marked for direct JVM access, like the other
     * two providers.
     */
    @JvmField
    val baseUrlProvider: Provider<String> = baseUrlProvider

    override fun get(): Any {

        val factory = factoryProvider.get()
        val okHttpClient = okHttpClientProvider.get()
        val baseUrl = baseUrlProvider.get()
        val retrofit = factory.getRetrofit(okHttpClient, baseUrl)
        val api = retrofit.create(StoreBasketService::class.java)
        // Throws at once if creation gave null.
        Preconditions.checkNotNull(api)
        return api
    }
}
