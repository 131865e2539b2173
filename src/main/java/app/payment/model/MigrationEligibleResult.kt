/*
 * Gson model of a migration check; the status stays null when the key is absent or the value is
 * unrecognized.
 */
package app.payment.model

import com.google.gson.annotations.SerializedName

data class MigrationEligibleResult (
    @SerializedName("eligibilityStatus")
    var eligibilityStatus: MigrationEligibilityStatus? = null
)
