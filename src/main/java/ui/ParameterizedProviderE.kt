/*
 * Builds a MessageRepositoryImpl on each get() call. It reads the MessageApi, RegionConfig and
 * ApiErrorHandler providers anew every time and passes them positionally, so their order must
 * match the constructor.
 */
package ui

import app.api.ApiErrorHandler
import app.api.RegionConfig
import dagger.internal.Factory
import javax.inject.Provider
import app.message.MessageRepositoryImpl
import app.message.MessageRepositoryImpl.MessageApi

class ParameterizedProviderE(
  val api: Provider<MessageApi>,
  val parameter: Provider<RegionConfig>,
  val apiErrorHandler: Provider<ApiErrorHandler>,
) : Factory<MessageRepositoryImpl> {
  override fun get(): MessageRepositoryImpl {
    return MessageRepositoryImpl(
      api.get(),
      parameter.get(),
      apiErrorHandler.get()
    )
  }
}
