/*
 * Keeps the chosen store in the search selection store and decides from a store's business status
 * whether to save or drop it. updateStore saves any selection with a non-empty store id and clears
 * it otherwise. applyStoreStatus saves open or suspended stores and clears discontinued or
 * coming-soon ones, unless clear forces a save. Reads and observation pass straight through to
 * searchDataManager.
 */
package app.store

import app.common.NetworkMonitor
import app.common2.BasePresenter
import app.storeselection.StoreSelectionStore
import app.store.detail.StoreDetailBusinessModel
import app.store.repository.StoreRepository
import app.storeselection2.StoreSelection
import com.quamenix.data.store.entity.StoreDetail
import com.quamenix.data.search.entity.BusinessStatus
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import search.store.SearchRecommendedStoresBusinessModel

class BusinessStoreUseCase(subscribeOnScheduler: Scheduler,
                           observeOnScheduler: Scheduler,
                           networkStateObserver: NetworkMonitor,
                           val searchDataManager: StoreSelectionStore<SearchRecommendedStoresBusinessModel>,
                           val storeDataManager: StoreRepository<StoreDetailBusinessModel>) : BasePresenter(subscribeOnScheduler,
                                                                                                           observeOnScheduler,
                                                                                                           networkStateObserver),
                                                                                              BusinessStoreContract {

    private val selectedStore = PublishSubject.create<StoreDetail>()

    fun applyStoreStatus(status: BusinessStatus?, store: StoreSelection, clear: Boolean = false) {
        when {
            // When clear is true the status is ignored and the store is always saved.
            clear -> searchDataManager.saveStoreSelection(store)

            else -> {
                // A null status, or any status not listed here, falls through to the empty branch
                // and leaves the saved selection unchanged.
                when (status) {
                    BusinessStatus.OPEN,
                    BusinessStatus.SUSPENDED -> searchDataManager.saveStoreSelection(store)

                    // Discontinued or coming-soon stores drop the saved selection rather than
                    // storing the new one.
                    BusinessStatus.DISCONTINUED,
                    BusinessStatus.COMING_SOON -> {
                        searchDataManager.clearStoreSelection()
                    }

                    else -> {
                    }
                }
            }
        }
    }

    override fun clearStore() {
        searchDataManager.clearStoreSelection()
    }

    override fun updateStore(storeSelection: StoreSelection) {
        // An empty store id means there is no store, so the selection is cleared. Otherwise clear
        // = true saves it with no status check, so a null status still stores it.
        if (storeSelection.g1ImsStoreId6.isNotEmpty()) {
            applyStoreStatus(status = null, store = storeSelection, clear = true)
        } else {
            clearStore()
        }
    }

    override fun getStore(): StoreSelection {
        return searchDataManager.getStoreSelection()
    }

    override fun observeStore(): Observable<StoreSelection> {
        // Emission timing and threading come from searchDataManager, because this method applies
        // no schedulers of its own.
        return searchDataManager.observeStoreSelection()
    }
}
