package ui

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import okhttp3.OkHttpClient
import app.remote.uri.UriRemoteSource.UriContentService

/**
 * Takes the base URL as a BaseUrlProvider and exposes it as Provider<String>, so
 * BaseUrlProvider must be a Provider<String>.
 */
class RetrofitServiceProviderB(
  val factory: Provider<RetrofitFactory>,
  val okHttpClient: Provider<OkHttpClient>,
  baseUrl: BaseUrlProvider,
) : Factory<UriContentService> {
  val baseUrl: Provider<String> = baseUrl

  /**
   * Builds a fresh Retrofit and UriContentService on every call; a null result fails the not-null
   * check.
   */
  override fun get(): UriContentService {
    return factory.get().getRetrofit(okHttpClient.get(), baseUrl.get())
      .create(UriContentService::class.java)
      .apply { Preconditions.checkNotNullFromProvides(this) }
  }
}
