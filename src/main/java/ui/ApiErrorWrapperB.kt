/*
 * Creates a PaymentRemote on each get() call by pulling the TokenApi and ApiErrorHandler from
 * their providers and passing them in constructor order.
 */
package ui

import app.api.ApiErrorHandler
import dagger.internal.Factory
import javax.inject.Provider
import payment.PaymentRemote
import payment.PaymentRemote.TokenApi

class ApiErrorWrapperB(
  val api: Provider<TokenApi>,
  val apiErrorHandler: Provider<ApiErrorHandler>,
) : Factory<PaymentRemote> {
  override fun get(): PaymentRemote {
    return PaymentRemote(
      api.get(),
      apiErrorHandler.get()
    )
  }
}
