/*
 * Remote store source built from an Api and a RegionConfig.
 */
package app.store.repository

import app.api.RegionConfig

class RemoteStoreSourceImpl(
    private val api: RemoteStoreSourceImpl.Api, private val apiParameter: RegionConfig
) : RemoteStoreSource {

    interface Api
}
