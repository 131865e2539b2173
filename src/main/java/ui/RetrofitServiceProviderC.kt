package ui

import app.basket.BasketRemoteDataSource.BasketApi
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import okhttp3.OkHttpClient

/**
 * The BaseUrlProvider is stored as a Provider<String> base URL and read again on every get().
 */
class RetrofitServiceProviderC(
  val factory: Provider<RetrofitFactory>,
  val okHttpClient: Provider<OkHttpClient>,
  baseUrl: BaseUrlProvider,
) : Factory<BasketApi> {
  val baseUrl: Provider<String> = baseUrl

  /**
   * Creates a BasketApi from a new Retrofit each call; a null result fails the not-null check.
   */
  override fun get(): BasketApi {
    return factory.get().getRetrofit(okHttpClient.get(), baseUrl.get())
      .create(BasketApi::class.java)
      .apply { Preconditions.checkNotNullFromProvides(this) }
  }
}
