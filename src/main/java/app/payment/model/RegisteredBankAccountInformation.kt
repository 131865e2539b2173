package app.payment.model

import ng.JsonName

/**
 * Every field is private and nullable, so instances are only compared or printed, never read field
 * by field.
 */
data class RegisteredBankAccountInformation(
    @JsonName("registeredBankAccountCode") private val registeredBankAccountCode: String?,
    @JsonName("accountNo") private val accountNo: String?,
    @JsonName("bankCode") private val bankCode: String?,
    @JsonName("branchCode") private val branchCode: String?,
    @JsonName("accountType") private val accountType: String?,
    @JsonName("accountHolder") private val accountHolder: String?
)
