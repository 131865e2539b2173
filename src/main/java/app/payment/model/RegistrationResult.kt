/*
 * Codes returned by registration; storeDesignatedCode is read from the storecardDesignatedCode
 * key, and dPayDesignatedCode is private.
 */
package app.payment.model

import com.google.gson.annotations.SerializedName

data class RegistrationResult(
    @SerializedName("registeredBankAccountCode") var registeredBankAccountCode: String? = null,
    @SerializedName("storecardDesignatedCode") var storeDesignatedCode: String? = null,
    @SerializedName("dPayDesignatedCode") private var dPayDesignatedCode: String? = null
)
