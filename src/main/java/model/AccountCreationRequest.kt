package model

import com.google.gson.annotations.SerializedName

/**
 * Body of the pay account creation: the id this install registers as its payment device.
 */
data class AccountCreationRequest(
    @SerializedName("deviceId")
    val deviceId: String
)
