/*
 * Carries a store name and order number across a Parcel for the order-and-pick bottom sheet.
 */
package app.flutter.container

import android.os.Parcel
import android.os.Parcelable

data class OrderAndPickBottomSheetParameter(val storeName: String?, val orderNo: String) : Parcelable {
    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes storeName first and then orderNo. createFromParcel must read them in that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(storeName)
        dest.writeString(orderNo)
    }

    class OrderAndPickBottomSheetParameterCreator : Parcelable.Creator<OrderAndPickBottomSheetParameter> {
        override fun createFromParcel(source: Parcel): OrderAndPickBottomSheetParameter {
            // storeName may come back null. orderNo is asserted non-null, so a parcel holding null
            // in that slot throws NullPointerException.
            return OrderAndPickBottomSheetParameter(source.readString(), source.readString()!!)
        }

        override fun newArray(size: Int): Array<OrderAndPickBottomSheetParameter?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderAndPickBottomSheetParameter> = OrderAndPickBottomSheetParameterCreator()
    }
}
