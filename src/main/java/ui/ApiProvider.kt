/*
 * Dagger factory that builds a new RemoteStoreSourceImpl on each get call from the store API and
 * region config its two providers supply.
 */
package ui

import app.api.RegionConfig
import app.store.repository.RemoteStoreSourceImpl
import dagger.internal.Factory
import javax.inject.Provider

class ApiProvider(
    @JvmField val apiProvider: Provider<RemoteStoreSourceImpl.Api>,
    @JvmField val parameterProvider: Provider<RegionConfig>
) : Factory<Any> {

    override fun get(): Any {
        val api = apiProvider.get()
        val parameter = parameterProvider.get()
        return RemoteStoreSourceImpl(api, parameter)
    }
}
