/*
 * Lists the fulfillment modes and lets them pass through an Android Parcel by their constant name.
 */
package fulfillment

import android.os.Parcel
import android.os.Parcelable

enum class FulfillmentMode: Parcelable {
    BOPUS,
    STORE_MODE;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<FulfillmentMode> {
        override fun createFromParcel(parcel: Parcel): FulfillmentMode {
            // Throws if the string read is null or names no constant, through !! and valueOf.
            return FulfillmentMode.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FulfillmentMode?> {
            return arrayOfNulls(size)
        }
    }
}
