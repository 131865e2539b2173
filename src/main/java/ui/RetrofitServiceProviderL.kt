package ui

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import okhttp3.OkHttpClient
import order.OrderRemoteSourceImpl.OrderApi

/**
 * The BaseUrlProvider is stored as a Provider<String> base URL and read again on every get().
 */
class RetrofitServiceProviderL(
  val factory: Provider<RetrofitFactory>,
  val okHttpClient: Provider<OkHttpClient>,
  baseUrl: BaseUrlProvider,
) : Factory<OrderApi> {
  val baseUrl: Provider<String> = baseUrl

  /**
   * Creates an OrderApi from a new Retrofit each call; a null result fails the not-null check.
   */
  override fun get(): OrderApi {
    return factory.get().getRetrofit(okHttpClient.get(), baseUrl.get())
      .create(OrderApi::class.java)
      .apply { Preconditions.checkNotNullFromProvides(this) }
  }
}
