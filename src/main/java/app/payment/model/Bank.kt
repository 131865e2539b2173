/*
 * One bank entry as Gson maps it; termsUrl is read from the regulationURL key, and every field
 * defaults to null.
 */
package app.payment.model

import com.google.gson.annotations.SerializedName

data class Bank(
    @SerializedName("bankType") var bankType: BankType? = null,
    @SerializedName("bankCode") var bankCode: String? = null,
    @SerializedName("bankName") var bankName: String? = null,
    @SerializedName("variant") var variant: String? = null,
    @SerializedName("regulationURL") var termsUrl: String? = null
)
