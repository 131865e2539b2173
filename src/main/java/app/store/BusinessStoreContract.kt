/*
 * Declares the store-selection operations a view state source offers: clear it, replace it, read
 * the current selection and observe changes to it.
 */
package app.store

import app.common2.ViewStateSource
import app.storeselection2.StoreSelection
import io.reactivex.Observable

interface BusinessStoreContract : ViewStateSource {

    fun clearStore()

    fun updateStore(storeSelection: StoreSelection)

    fun getStore(): StoreSelection

    fun observeStore(): Observable<StoreSelection>
}
