package app.payment.model

import ng.JsonName

/**
 * Branch, account type and holder are private; the "accountType" key fills bankAccountType. Every
 * field defaults to null, so partial records still parse.
 */
data class BankAccount(
    @JsonName("registeredBankAccountCode") var registeredBankAccountCode: String? = null,
    @JsonName("accountNo") var accountNo: String? = null,
    @JsonName("bankName") var bankName: String? = null,
    @JsonName("bankCode") var bankCode: String? = null,
    @JsonName("branchCode") private var branchCode: String? = null,
    @JsonName("accountType") private var bankAccountType: String? = null,
    @JsonName("accountHolder") private var accountHolder: String? = null,
    @JsonName("registrationDateTime") var registrationDateTime: String? = null,
    @JsonName("paymentMethodId") var paymentMethodId: String? = null
)
