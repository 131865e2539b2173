/*
 * Provides a TokenApi per get() call. The Retrofit that creates it comes from RetrofitFactory,
 * using the current OkHttpClient and the base URL string.
 */
package ui

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import okhttp3.OkHttpClient
import payment.PaymentRemote.TokenApi

class RetrofitServiceProviderH(
  val factory: Provider<RetrofitFactory>,
  val okHttpClient: Provider<OkHttpClient>,
  val baseUrl: Provider<String>,
) : Factory<TokenApi> {
  override fun get(): TokenApi {
    // The not-null check throws if create() yields null.
    return factory.get().getRetrofit(okHttpClient.get(), baseUrl.get())
      .create(TokenApi::class.java)
      .apply { Preconditions.checkNotNullFromProvides(this) }
  }
}
