/*
 * Builds a new PromotionRemote on every get() call from a freshly requested PromotionApi and
 * ApiErrorHandler, passed in constructor order.
 */
package ui

import app.api.ApiErrorHandler
import dagger.internal.Factory
import javax.inject.Provider
import promotion.PromotionRemote
import promotion.PromotionRemote.PromotionApi

class ApiErrorWrapperA(
  val api: Provider<PromotionApi>,
  val apiErrorHandler: Provider<ApiErrorHandler>,
) : Factory<PromotionRemote> {
  override fun get(): PromotionRemote {
    return PromotionRemote(
      api.get(),
      apiErrorHandler.get()
    )
  }
}
