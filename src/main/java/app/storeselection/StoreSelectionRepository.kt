/*
 * Persists the chosen store in a StoreSelectionStorage's SharedPreferences and republishes each
 * change on that storage's BehaviorSubject. Both save and clear write preferences before emitting,
 * so notified observers can already read the new state. Reads go through loadStoreSelection, and
 * the subject hands its latest value to each new subscriber.
 */
package app.storeselection

import app.api.Converter
import app.storeselection2.StoreSelection
import app.storeselection2.StoreKeySet
import app.storeselection2.StoreSelectionStorage
import account.devices.DevicesDataManager
import com.quamenix.data.common.entity.SPAResponseT
import com.quamenix.data.search.entity.SearchRecommendedStore
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

public class StoreSelectionRepository<RECOMMENDED_STORE>(
    remote: StoreRemoteSource,
    storeSelectionLocal: StoreSelectionStorage,
    recommendedStoresMapper: Converter<RECOMMENDED_STORE, SPAResponseT<List<SearchRecommendedStore>>>,
    devicesDataManager: DevicesDataManager
) : StoreSelectionStore<RECOMMENDED_STORE> {
    val localStore: StoreSelectionStorage = storeSelectionLocal
    val recommendedStoresMapper: Converter<RECOMMENDED_STORE, SPAResponseT<List<SearchRecommendedStore>>> = recommendedStoresMapper
    val devicesDataManager: DevicesDataManager = devicesDataManager

    init {
        PublishSubject.create<StoreSelection>()
    }

    override fun clearStoreSelection() {
        val local = localStore
        val keys = StoreKeySet.O2O
        // commit writes synchronously, so the keys are removed before the reset selection is
        // emitted.
        local.sharedPreferences.edit()
            .remove(keys.keyStoreId6)
            .remove(keys.keyStoreName)
            .remove(keys.keyStoreSelectionType)
            .remove(keys.keyLastUpdatedTime)
            .commit()
        // Observers receive a selection with an empty first argument and null for the rest in
        // place of the removed one.
        local.subject.onNext(StoreSelection("", null, null, null, null))
    }

    override fun saveStoreSelection(storeSelection: StoreSelection) {
        val local = localStore
        val storeId6 = storeSelection.g1ImsStoreId6
        // Nothing is stored without a store id.
        if (!storeId6.isNullOrEmpty()) {
            val keys = StoreKeySet.O2O
            // apply writes to disk asynchronously, but the in-memory preferences already hold the
            // new values when the subject emits.
            local.sharedPreferences.edit()
                .putString(keys.keyStoreId6, storeId6)
                .putString(keys.keyStoreName, storeSelection.storeDisplayName)
                .putString(keys.keyStoreSelectionType, storeSelection.storeSelectionType?.name)
                .putString(keys.keyBusinessStatus, storeSelection.businessStatus?.value ?: "")
                .putLong(keys.keyLastUpdatedTime, storeSelection.lastUpdatedTime ?: 0L)
                .apply()
            local.subject.onNext(storeSelection)
        }
    }

    override fun observeStoreSelection(): BehaviorSubject<StoreSelection> = localStore.subject

    override fun getStoreSelection(): StoreSelection = localStore.loadStoreSelection()
}
