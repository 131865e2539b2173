// Stand-in for com.google.android.gms.wallet.PaymentData (play-services-wallet, not served): the
// payment data the Google Pay sheet returns, as a parcelable JSON string.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public final class PaymentData implements SafeParcelable {
    private final String json;

    public PaymentData(String json) { this.json = json; }

    public String toJson() { return json; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) { dest.writeString(json); }

    public static final Parcelable.Creator<PaymentData> CREATOR = new Parcelable.Creator<PaymentData>() {
        @Override
        public PaymentData createFromParcel(Parcel source) { return new PaymentData(source.readString()); }

        @Override
        public PaymentData[] newArray(int size) { return new PaymentData[size]; }
    };
}
