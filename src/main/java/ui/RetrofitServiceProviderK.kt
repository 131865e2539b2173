/*
 * Produces a MessageApi per get() call. RetrofitFactory builds a Retrofit from the provided
 * OkHttpClient and base URL, and Retrofit implements the interface.
 */
package ui

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import app.message.MessageRepositoryImpl.MessageApi
import okhttp3.OkHttpClient

class RetrofitServiceProviderK(
  val factory: Provider<RetrofitFactory>,
  val okHttpClient: Provider<OkHttpClient>,
  val baseUrl: Provider<String>,
) : Factory<MessageApi> {
  override fun get(): MessageApi {
    // Dagger's not-null check throws if create() returns null, so null is never injected.
    return factory.get().getRetrofit(okHttpClient.get(), baseUrl.get())
      .create(MessageApi::class.java)
      .apply { Preconditions.checkNotNullFromProvides(this) }
  }
}
