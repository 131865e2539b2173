/*
 * Migration eligibility states, each mapped by Gson from a JSON string equal to its name.
 */
package app.payment.model

import com.google.gson.annotations.SerializedName

enum class MigrationEligibilityStatus {
    @SerializedName("ELIGIBLE")
    ELIGIBLE,
    @SerializedName("ELIGIBLE_WITHOUT_UQPAY_MEMBER")
    ELIGIBLE_WITHOUT_UQPAY_MEMBER,
    @SerializedName("INELIGIBLE")
    INELIGIBLE,
    @SerializedName("DISABLE")
    DISABLE;

    /**
     * An empty companion still lets companion extension functions be declared on this type.
     */
    companion object
}
