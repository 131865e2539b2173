/*
 * Holds the preference key names for two separate store-selection slots; the personalized keys add
 * a suffix to the same base names. As a Parcelable, each constant writes only its name, and
 * Creator restores it with valueOf.
 */
package app.storeselection2

import android.os.Parcel
import android.os.Parcelable

enum class StoreKeySet(
    val keyStoreId6: String,
    val keyStoreName: String,
    val keyStoreSelectionType: String,
    val keyBusinessStatus: String,
    val keyLastUpdatedTime: String
) : Parcelable {

    O2O(
        "store_id_key_6",
        "store_name_key",
        "store_selection_type_key",
        "business_status_key",
        "last_updated_time_key"
    ),
    PERSONALIZED_STORE(
        "store_id_key_6_personalized_store",
        "store_name_key_personalized_store",
        "store_selection_type_key_personalized_store",
        "business_status_key_personalized_store",
        "last_updated_time_key_personalized_store"
    );


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }


    class Creator : Parcelable.Creator<StoreKeySet> {
        override fun createFromParcel(parcel: Parcel): StoreKeySet {
            // A null or unknown name throws instead of returning null.
            return StoreKeySet.valueOf(parcel.readString()!!)!!
        }

        override fun newArray(size: Int): Array<StoreKeySet?> {
            return arrayOfNulls(size)
        }

    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoreKeySet> = Creator()
    }

}
