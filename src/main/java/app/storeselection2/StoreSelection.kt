/*
 * A snapshot of a selected store: its id, optional display name, how it was selected, its business
 * status and its last update time.
 */
package app.storeselection2

import com.quamenix.data.search.entity.BusinessStatus

data class StoreSelection(
    val g1ImsStoreId6: String,
    val storeDisplayName: String?,
    val storeSelectionType: StoreIdCompanion?,
    val businessStatus: BusinessStatus?,
    val lastUpdatedTime: Long?
) {
    init {
        g1ImsStoreId6.length
        BusinessStatus.SUSPENDED
    }
}
