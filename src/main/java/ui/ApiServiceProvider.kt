/*
 * Builds a new AccountRemoteClient on each get() call from three dagger.Lazy dependencies; each
 * one is created on its first get() and reused after that.
 */
package ui

import account.AccountRemoteClient
import app.api.ApiErrorHandler
import app.api.RegionConfig
import javax.inject.Provider
import dagger.Lazy

class ApiServiceProvider(
    val apiProvider: Lazy<AccountRemoteClient.AccountApi>,
    val parameterProvider: Lazy<RegionConfig>,
    val apiErrorHandlerProvider: Lazy<ApiErrorHandler>,
) : Provider<Any> {

    override fun get(): Any {
        val api = apiProvider.get()
        val parameter = parameterProvider.get()
        val apiErrorHandler = apiErrorHandlerProvider.get()
        // Arguments are passed in constructor order: API, region config, then error handler.
        return AccountRemoteClient(api, parameter, apiErrorHandler)
    }
}
