/*
 * Creates a SettingsApi on each get() call through RetrofitFactory's Retrofit. The base URL comes
 * from a DataSourceProvider that is stored as a Provider<String>.
 */
package ui

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import okhttp3.OkHttpClient
import settings.SettingsRemote.SettingsApi

class RetrofitServiceProviderJ(
  val factory: Provider<RetrofitFactory>,
  val okHttpClient: Provider<OkHttpClient>,
  baseUrl: DataSourceProvider,
) : Factory<SettingsApi> {
  /**
   * This assignment compiles only because DataSourceProvider is a Provider<String>; its get() is
   * read again on every call.
   */
  val baseUrl: Provider<String> = baseUrl

  override fun get(): SettingsApi {
    return factory.get().getRetrofit(okHttpClient.get(), baseUrl.get())
      .create(SettingsApi::class.java)
      .apply { Preconditions.checkNotNullFromProvides(this) }
  }
}
