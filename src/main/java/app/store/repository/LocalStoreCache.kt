/*
 * Keeps store data in an ObjectBox box; clear() removes every cached StoreCache entry.
 */
package app.store.repository

import com.squareup.moshi.JsonAdapter
import com.quamenix.data.store.entity.local.StoreCache
import io.objectbox.Box

class LocalStoreCache(
    private val box: Box<StoreCache>, detailAdapter: JsonAdapter<*>,
    searchAdapter: JsonAdapter<*>
) : LocalStoreSource {

    override fun clear() {
        box.removeAll()
    }

}
