package ui

import dagger.internal.Factory
import dagger.internal.Preconditions
import favorite.RemoteFavoriteService.FavoriteApi
import javax.inject.Provider
import okhttp3.OkHttpClient

/**
 * The BaseUrlProvider is stored as a Provider<String> base URL and read again on every get().
 */
class RetrofitServiceProviderE(
  val factory: Provider<RetrofitFactory>,
  val okHttpClient: Provider<OkHttpClient>,
  baseUrl: BaseUrlProvider,
) : Factory<FavoriteApi> {
  val baseUrl: Provider<String> = baseUrl

  /**
   * Creates a FavoriteApi from a new Retrofit each call; a null result fails the not-null check.
   */
  override fun get(): FavoriteApi {
    return factory.get().getRetrofit(okHttpClient.get(), baseUrl.get())
      .create(FavoriteApi::class.java)
      .apply { Preconditions.checkNotNullFromProvides(this) }
  }
}
