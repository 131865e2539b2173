/*
 * Creates a ResonanceApi on every get() call. All three providers are read fresh, so a new
 * Retrofit and service object come from RetrofitFactory each time.
 */
package ui

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import okhttp3.OkHttpClient
import tracking.ResonanceTracker.ResonanceApi

class RetrofitServiceProviderF(
  val factory: Provider<RetrofitFactory>,
  val okHttpClient: Provider<OkHttpClient>,
  val baseUrl: Provider<String>,
) : Factory<ResonanceApi> {
  override fun get(): ResonanceApi {
    // Dagger's precondition throws if the created service is null.
    return factory.get().getRetrofit(okHttpClient.get(), baseUrl.get())
      .create(ResonanceApi::class.java)
      .apply { Preconditions.checkNotNullFromProvides(this) }
  }
}
