/*
 * Builds a DeviceAuthApi on each get() call. RetrofitFactory supplies a Retrofit for the given
 * OkHttpClient and base URL, and Retrofit generates the interface implementation from
 * DeviceAuthApi.
 */
package ui

import dagger.internal.Factory
import dagger.internal.Preconditions
import account.devices.DeviceAuthRepository.DeviceAuthApi
import javax.inject.Provider
import okhttp3.OkHttpClient

class RetrofitServiceProviderG(
  val factory: Provider<RetrofitFactory>,
  val okHttpClient: Provider<OkHttpClient>,
  val baseUrl: Provider<String>,
) : Factory<DeviceAuthApi> {
  override fun get(): DeviceAuthApi {
    // A null result from create() fails Dagger's not-null check.
    return factory.get().getRetrofit(okHttpClient.get(), baseUrl.get())
      .create(DeviceAuthApi::class.java)
      .apply { Preconditions.checkNotNullFromProvides(this) }
  }
}
