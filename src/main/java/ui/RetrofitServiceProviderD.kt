/*
 * Yields a PromotionApi per get() call. It asks RetrofitFactory for a Retrofit bound to the
 * provided OkHttpClient and base URL, then has Retrofit implement the interface.
 */
package ui

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import okhttp3.OkHttpClient
import promotion.PromotionRemote.PromotionApi

class RetrofitServiceProviderD(
  val factory: Provider<RetrofitFactory>,
  val okHttpClient: Provider<OkHttpClient>,
  val baseUrl: Provider<String>,
) : Factory<PromotionApi> {
  override fun get(): PromotionApi {
    // If create() returns null, the not-null check throws rather than handing null to dependents.
    return factory.get().getRetrofit(okHttpClient.get(), baseUrl.get())
      .create(PromotionApi::class.java)
      .apply { Preconditions.checkNotNullFromProvides(this) }
  }
}
