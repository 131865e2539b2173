/*
 * Contract for saving, observing, reading and clearing the current store selection;
 * StoreSelectionRepository implements it over local storage.
 */
package app.storeselection

import app.storeselection2.StoreSelection
import io.reactivex.subjects.BehaviorSubject

interface StoreSelectionStore<RECOMMENDED_STORE> {
    fun saveStoreSelection(storeSelection: StoreSelection)

    fun observeStoreSelection(): BehaviorSubject<StoreSelection>

    fun getStoreSelection(): StoreSelection

    fun clearStoreSelection()
}
