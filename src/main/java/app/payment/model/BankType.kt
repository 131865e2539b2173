/*
 * Bank categories, which Gson reads and writes as the strings "1" and "2".
 */
package app.payment.model

import com.google.gson.annotations.SerializedName

enum class BankType {
    @SerializedName("1")
    MEGABANK,
    @SerializedName("2")
    LOCALBANK
}
