/*
 * Wraps a UriContentService in a new UriRemoteSource each time get() is called.
 */
package ui

import dagger.internal.Factory
import javax.inject.Provider
import app.remote.uri.UriRemoteSource
import app.remote.uri.UriRemoteSource.UriContentService

class SingleApiWrapperA(
  val api: Provider<UriContentService>,
) : Factory<UriRemoteSource> {
  override fun get(): UriRemoteSource {
    // The service is requested from its provider on every call.
    return UriRemoteSource(api.get())
  }
}
