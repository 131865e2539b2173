/*
 * Creates an OrderRemoteSourceImpl on every get() call. It requests the OrderApi, RegionConfig and
 * ApiErrorHandler from their providers and passes them positionally in constructor order.
 */
package ui

import app.api.ApiErrorHandler
import app.api.RegionConfig
import dagger.internal.Factory
import javax.inject.Provider
import order.OrderRemoteSourceImpl
import order.OrderRemoteSourceImpl.OrderApi

class ParameterizedProviderG(
  val api: Provider<OrderApi>,
  val parameter: Provider<RegionConfig>,
  val apiErrorHandler: Provider<ApiErrorHandler>,
) : Factory<OrderRemoteSourceImpl> {
  override fun get(): OrderRemoteSourceImpl {
    return OrderRemoteSourceImpl(
      api.get(),
      parameter.get(),
      apiErrorHandler.get()
    )
  }
}
