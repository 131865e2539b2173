package app.store

import app.common2.ViewStateSource
import mo.l_2

interface BusinessStoreContract : ViewStateSource {

    fun clearStore()

    fun updateStore(storeSelection: StoreSelection)

    fun getStore(): StoreSelection

    /**
     * Emits store selection changes from the underlying selection store.
     */
    fun observeStore(): l_2<StoreSelection>
}
