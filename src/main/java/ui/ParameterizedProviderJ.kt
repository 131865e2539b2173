package ui

import app.api.ApiErrorHandler
import app.api.RegionConfig
import dagger.internal.Factory
import javax.inject.Provider
import app.storeselection.StoreRemoteSource
import app.storeselection.StoreRemoteSource.WebApi

/**
 * Builds a StoreRemoteSource; argument order must match its constructor: WebApi, region
 * config, error handler.
 */
class ParameterizedProviderJ(
  val api: Provider<WebApi>,
  val parameter: Provider<RegionConfig>,
  val apiErrorHandler: Provider<ApiErrorHandler>,
) : Factory<StoreRemoteSource> {
  /**
   * Each call yields a new instance with freshly fetched dependencies.
   */
  override fun get(): StoreRemoteSource {
    return StoreRemoteSource(
      api.get(),
      parameter.get(),
      apiErrorHandler.get()
    )
  }
}
