/*
 * Gson model of a payment promotion banner: image and destination URLs, background and gradation
 * colors, start and end times, and a code. All fields are nullable and default to null, and
 * nothing here checks that the start time comes before the end time.
 */
package app.payment.model

import com.google.gson.annotations.SerializedName

data class PayPromotion(
    @SerializedName("registrationImageUrl")
    var  registrationImageUrl: String? = null,
    @SerializedName("promotionImageUrl")
    var  promotionImageUrl: String? = null,
    @SerializedName("promotionDestinationUrl")
    var  promotionDestinationUrl: String? = null,
    @SerializedName("backgroundColor")
    var  backgroundColor: String? = null,
    @SerializedName("gradationColor")
    var  gradationColor: String? = null,
    @SerializedName("startTime")
    var  startTime: Long? = null,
    @SerializedName("endTime")
    var  endTime: Long? = null,
    @SerializedName("promotionCode")
    var  promotionCode: String? = null
)
