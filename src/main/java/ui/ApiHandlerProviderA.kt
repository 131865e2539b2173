package ui

import app.api.ApiErrorHandler
import app.api.RegionConfig
import app.basket.BasketRemoteDataSource
import app.basket.BasketRemoteDataSource.BasketApi
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Builds a BasketRemoteDataSource, passing dependencies in constructor order: api, region
 * config, error handler.
 */
class ApiHandlerProviderA(
  val api: Provider<BasketApi>,
  val parameter: Provider<RegionConfig>,
  val apiErrorHandler: Provider<ApiErrorHandler>,
) : Factory<BasketRemoteDataSource> {
  /**
   * Each call yields a new instance with freshly fetched dependencies.
   */
  override fun get(): BasketRemoteDataSource {
    return BasketRemoteDataSource(
      api.get(),
      parameter.get(),
      apiErrorHandler.get()
    )
  }
}
