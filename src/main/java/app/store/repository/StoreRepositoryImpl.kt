/*
 * Store repository holding a remote source, a local source, and a Converter typed over StoreT and
 * Store.
 */
package app.store.repository

import app.api.Converter
import com.quamenix.data.store.entity.Store

class StoreRepositoryImpl<StoreT>(
    private val remote: RemoteStoreSource, private val local: LocalStoreSource,
    private val storeDetailMapper: Converter<StoreT, Store>
) : StoreRepository<StoreT> {
}
