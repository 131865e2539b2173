/*
 * Assembles a new RemoteFavoriteService each time get() runs. It queries all three providers on
 * every call and passes api, region config and error handler in the constructor's order.
 */
package ui

import app.api.ApiErrorHandler
import app.api.RegionConfig
import dagger.internal.Factory
import favorite.RemoteFavoriteService
import favorite.RemoteFavoriteService.FavoriteApi
import javax.inject.Provider

class ParameterizedProviderB(
  val api: Provider<FavoriteApi>,
  val parameter: Provider<RegionConfig>,
  val apiErrorHandler: Provider<ApiErrorHandler>,
) : Factory<RemoteFavoriteService> {
  override fun get(): RemoteFavoriteService {
    return RemoteFavoriteService(
      api.get(),
      parameter.get(),
      apiErrorHandler.get()
    )
  }
}
