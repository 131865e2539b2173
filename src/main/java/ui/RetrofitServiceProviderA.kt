/*
 * Produces an AccountApi on each get() call. RetrofitFactory builds a Retrofit from the current
 * OkHttpClient and base URL, and Retrofit then creates the interface implementation.
 */
package ui

import account.AccountRemoteClient.AccountApi
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import okhttp3.OkHttpClient

class RetrofitServiceProviderA(
  val factory: Provider<RetrofitFactory>,
  val okHttpClient: Provider<OkHttpClient>,
  val baseUrl: Provider<String>,
) : Factory<AccountApi> {
  override fun get(): AccountApi {
    // Dagger's not-null check makes a null from create() throw instead of being injected.
    return factory.get().getRetrofit(okHttpClient.get(), baseUrl.get())
      .create(AccountApi::class.java)
      .apply { Preconditions.checkNotNullFromProvides(this) }
  }
}
