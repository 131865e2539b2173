/*
 * Produces a SettingsRepositoryImpl per get() call. SettingsApi, RegionConfig and ApiErrorHandler
 * are fetched from their providers each time and handed over in the constructor's positional
 * order.
 */
package ui

import app.api.ApiErrorHandler
import app.api.RegionConfig
import dagger.internal.Factory
import javax.inject.Provider
import settings.SettingsRemote.SettingsApi
import settings.SettingsRepositoryImpl

class ParameterizedProviderF(
  val api: Provider<SettingsApi>,
  val parameter: Provider<RegionConfig>,
  val apiErrorHandler: Provider<ApiErrorHandler>,
) : Factory<SettingsRepositoryImpl> {
  override fun get(): SettingsRepositoryImpl {
    return SettingsRepositoryImpl(
      api.get(),
      parameter.get(),
      apiErrorHandler.get()
    )
  }
}
