package app.payment.model

import ng.JsonName

/**
 * "storecardDesignatedCode" maps to storeDesignatedCode; the dPay code is parsed but kept private.
 */
data class RegistrationResult(
    @JsonName("registeredBankAccountCode") var registeredBankAccountCode: String? = null,
    @JsonName("storecardDesignatedCode") var storeDesignatedCode: String? = null,
    @JsonName("dPayDesignatedCode") private var dPayDesignatedCode: String? = null
)
