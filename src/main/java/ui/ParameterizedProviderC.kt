package ui

import app.api.ApiErrorHandler
import app.api.RegionConfig
import dagger.internal.Factory
import devices.DeviceAuthRepositoryImpl
import devices.DeviceAuthRepositoryImpl.DeviceAuthApi
import javax.inject.Provider

/**
 * Builds a DeviceAuthRepositoryImpl; argument order must match its constructor: api, region
 * config, error handler.
 */
class ParameterizedProviderC (
  val api: Provider<DeviceAuthApi>,
  val parameter: Provider<RegionConfig>,
  val handler: Provider<ApiErrorHandler>,
) : Factory<DeviceAuthRepositoryImpl> {
  /**
   * Each call yields a new instance with freshly fetched dependencies.
   */
  override fun get(): DeviceAuthRepositoryImpl {
    return DeviceAuthRepositoryImpl(
      api.get(),
      parameter.get(),
      handler.get()
    )
  }
}
