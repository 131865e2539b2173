/*
 * Dagger factory for the store repository Api: each get call takes a Retrofit factory, HTTP client
 * and base URL from providers, builds Retrofit and creates the interface proxy.
 */
package ui

import app.store.repository.RemoteStoreSourceImpl.Api
import dagger.internal.Preconditions
import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.OkHttpClient

class RemoteStoreApiProvider(
    @JvmField val factoryProvider: Provider<RetrofitFactory>,
    @JvmField val okHttpClientProvider: Provider<OkHttpClient>,
    baseUrlProvider: BaseUrlProvider
) : Factory<Any> {

    /**
     * The BaseUrlProvider argument is held typed as Provider<String>, so BaseUrlProvider must
     * implement that interface.
     */
    @JvmField
    val baseUrlProvider: Provider<String> = baseUrlProvider

    override fun get(): Any {

        val factory = factoryProvider.get()
        val okHttpClient = okHttpClientProvider.get()
        val baseUrl = baseUrlProvider.get()
        val retrofit = factory.getRetrofit(okHttpClient, baseUrl)
        val api = retrofit.create(Api::class.java)
        // Throws at once if creation gave null.
        Preconditions.checkNotNull(api)
        return api
    }
}
