/*
 * Builds a DeleteAccountService on each get() call. The DeleteAccountWebApi, RegionConfig and
 * ApiErrorHandler providers are read anew every time and passed positionally, matching the
 * constructor's order.
 */
package ui

import app.api.ApiErrorHandler
import app.api.RegionConfig
import dagger.internal.Factory
import app.account.delete.DeleteAccountService
import app.account.delete.DeleteAccountService.DeleteAccountWebApi
import javax.inject.Provider

class ParameterizedProviderH(
  val api: Provider<DeleteAccountWebApi>,
  val parameter: Provider<RegionConfig>,
  val apiErrorHandler: Provider<ApiErrorHandler>,
) : Factory<DeleteAccountService> {
  override fun get(): DeleteAccountService {
    return DeleteAccountService(
      api.get(),
      parameter.get(),
      apiErrorHandler.get()
    )
  }
}
