package ui

import dagger.internal.Factory
import dagger.internal.Preconditions
import app.account.delete.DeleteAccountService.DeleteAccountWebApi
import javax.inject.Provider
import okhttp3.OkHttpClient

/**
 * Takes the base URL as a BaseUrlProvider and exposes it as Provider<String>, so
 * BaseUrlProvider must be a Provider<String>.
 */
class RetrofitServiceProviderM(
  val factory: Provider<RetrofitFactory>,
  val okHttpClient: Provider<OkHttpClient>,
  baseUrl: BaseUrlProvider,
) : Factory<DeleteAccountWebApi> {
  val baseUrl: Provider<String> = baseUrl

  /**
   * Builds a fresh Retrofit and DeleteAccountWebApi on every call; a null result fails the
   * not-null check.
   */
  override fun get(): DeleteAccountWebApi {
    return factory.get().getRetrofit(okHttpClient.get(), baseUrl.get())
      .create(DeleteAccountWebApi::class.java)
      .apply { Preconditions.checkNotNullFromProvides(this) }
  }
}
