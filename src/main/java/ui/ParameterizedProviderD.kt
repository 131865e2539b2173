package ui

import app.api.ApiErrorHandler
import app.api.RegionConfig
import dagger.internal.Factory
import app.lanlerio.LanleRioRemote
import app.lanlerio.LanleRioRemote.LanleRioApi
import javax.inject.Provider

/**
 * Builds an LanleRioRemote; argument order must match its constructor: api, region config,
 * handler.
 */
class ParameterizedProviderD(
  val api: Provider<LanleRioApi>,
  val parameter: Provider<RegionConfig>,
  val handler: Provider<ApiErrorHandler>,
) : Factory<LanleRioRemote> {
  /**
   * Each call yields a new instance with freshly fetched dependencies.
   */
  override fun get(): LanleRioRemote {
    return LanleRioRemote(
      api.get(),
      parameter.get(),
      handler.get()
    )
  }
}
