/*
 * Constructs a PaymentRemoteSource per get() call. It passes the PaymentApi from spaApi, then the
 * RegionConfig and the ApiErrorHandler, in that positional constructor order.
 */
package ui

import app.api.ApiErrorHandler
import app.api.RegionConfig
import dagger.internal.Factory
import javax.inject.Provider
import payment.PaymentRemoteSource
import payment.PaymentRemoteSource.PaymentApi

class ParameterizedProviderI(
  val spaApi: Provider<PaymentApi>,
  val parameter: Provider<RegionConfig>,
  val apiErrorHandler: Provider<ApiErrorHandler>,
) : Factory<PaymentRemoteSource> {
  override fun get(): PaymentRemoteSource {
    return PaymentRemoteSource(
      spaApi.get(),
      parameter.get(),
      apiErrorHandler.get()
    )
  }
}
