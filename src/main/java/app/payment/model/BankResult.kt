/*
 * Holds the bank list read from the items key, null when absent.
 */
package app.payment.model

import com.google.gson.annotations.SerializedName

data class BankResult(
    @SerializedName("items") var banks : List<Bank>? = null
)
