package ui

import app.api.ApiErrorHandler
import app.api.RegionConfig
import dagger.internal.Factory
import account.devices.DeviceAuthRepository
import account.devices.DeviceAuthRepository.DeviceAuthApi
import javax.inject.Provider

/**
 * Builds a DeviceAuthRepository; argument order must match its constructor: api, region
 * config, error handler.
 */
class ParameterizedProviderC (
  val api: Provider<DeviceAuthApi>,
  val parameter: Provider<RegionConfig>,
  val handler: Provider<ApiErrorHandler>,
) : Factory<DeviceAuthRepository> {
  /**
   * Each call yields a new instance with freshly fetched dependencies.
   */
  override fun get(): DeviceAuthRepository {
    return DeviceAuthRepository(
      api.get(),
      parameter.get(),
      handler.get()
    )
  }
}
