/*
 * Bank list response implementing SPABFFResponse; its status stays private and the banks sit under
 * result.
 */
package app.payment.model

import com.quamenix.data.common.entity.SPABFFResponse
import com.google.gson.annotations.SerializedName

data class Banks(
    @SerializedName("status") private var status: String? = null,
    @SerializedName("result") var result: BankResult? = null
) : SPABFFResponse
