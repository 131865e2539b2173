/*
 * Dagger factory for the payment API: each get call fetches a Retrofit factory, HTTP client and
 * base URL from providers, builds a Retrofit instance and creates the PaymentApi proxy.
 */
package ui

import dagger.internal.Preconditions
import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.OkHttpClient
import payment.PaymentRemoteSource.PaymentApi

class PaymentApiProvider(
    @JvmField val factoryProvider: Provider<RetrofitFactory>,
    @JvmField val okHttpClientProvider: Provider<OkHttpClient>,
    @JvmField val baseUrlProvider: Provider<String>
) : Factory<Any> {

    override fun get(): Any {

        val factory = factoryProvider.get()
        val okHttpClient = okHttpClientProvider.get()
        val baseUrl = baseUrlProvider.get()
        val retrofit = factory.getRetrofit(okHttpClient, baseUrl)
        val api = retrofit.create(PaymentApi::class.java)
        // Throws at once if creation gave null.
        Preconditions.checkNotNull(api)
        return api
    }
}
