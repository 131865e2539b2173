/*
 * Rebuilds the saved store selection from SharedPreferences using the O2O key set. subject holds
 * the latest StoreSelection for subscribers; loadStoreSelection only reads and never emits into
 * it.
 */
package app.storeselection2

import android.content.SharedPreferences
import com.quamenix.data.search.entity.BusinessStatus

class StoreSelectionStorage(val sharedPreferences: SharedPreferences) {

    val subject: io.reactivex.subjects.BehaviorSubject<StoreSelection> = io.reactivex.subjects.BehaviorSubject.create<StoreSelection>()

    /**
     * A missing id gives "" and a missing time gives 0L, so lastUpdatedTime is never null from
     * here.
     */
    fun loadStoreSelection(): StoreSelection {
        // The PERSONALIZED_STORE keys are never read by this method.
        val keys = StoreKeySet.O2O
        return StoreSelection(
            sharedPreferences.getString(keys.keyStoreId6, "") ?: "",
            sharedPreferences.getString(keys.keyStoreName, null),
            sharedPreferences.getString(keys.keyStoreSelectionType, null)?.let {
                // The type is stored as the enum name, such as "USER_SELECTED", not as rawValue;
                // any other string throws IllegalArgumentException.
                StoreIdCompanion.valueOf(
                    it
                )
            },
            BusinessStatus.fromValue(sharedPreferences.getString(keys.keyBusinessStatus, null)),
            sharedPreferences.getLong(keys.keyLastUpdatedTime, 0L)
        )

    }

}
