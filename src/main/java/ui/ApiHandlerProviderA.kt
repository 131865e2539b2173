package ui

import app.api.ApiErrorHandler
import app.api.RegionConfig
import basket.BasketRemoteDataSourceImpl
import basket.BasketRemoteDataSourceImpl.BasketApi
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Builds a BasketRemoteDataSourceImpl, passing dependencies in constructor order: api, region
 * config, error handler.
 */
class ApiHandlerProviderA(
  val api: Provider<BasketApi>,
  val parameter: Provider<RegionConfig>,
  val apiErrorHandler: Provider<ApiErrorHandler>,
) : Factory<BasketRemoteDataSourceImpl> {
  /**
   * Each call yields a new instance with freshly fetched dependencies.
   */
  override fun get(): BasketRemoteDataSourceImpl {
    return BasketRemoteDataSourceImpl(
      api.get(),
      parameter.get(),
      apiErrorHandler.get()
    )
  }
}
