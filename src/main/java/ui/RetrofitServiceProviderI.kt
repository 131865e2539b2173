package ui

import dagger.internal.Factory
import dagger.internal.Preconditions
import app.lanlerio.LanleRioRemote.LanleRioApi
import javax.inject.Provider
import okhttp3.OkHttpClient

/**
 * The BaseUrlProvider is stored as a Provider<String> base URL and read again on every get().
 */
class RetrofitServiceProviderI(
  val factory: Provider<RetrofitFactory>,
  val okHttpClient: Provider<OkHttpClient>,
  baseUrl: BaseUrlProvider,
) : Factory<LanleRioApi> {
  val baseUrl: Provider<String> = baseUrl

  /**
   * Creates an LanleRioApi from a new Retrofit each call; a null result fails the not-null check.
   */
  override fun get(): LanleRioApi {
    return factory.get().getRetrofit(okHttpClient.get(), baseUrl.get())
      .create(LanleRioApi::class.java)
      .apply { Preconditions.checkNotNullFromProvides(this) }
  }
}
