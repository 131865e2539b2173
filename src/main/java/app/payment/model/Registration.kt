/*
 * Registration response implementing SPABFFResponse, exposing its result while the status string
 * stays private.
 */
package app.payment.model

import com.quamenix.data.common.entity.SPABFFResponse
import com.google.gson.annotations.SerializedName

data class Registration(
    @SerializedName("status") private var status: String? = null,
    @SerializedName("result") var result: RegistrationResult? = null
) : SPABFFResponse
