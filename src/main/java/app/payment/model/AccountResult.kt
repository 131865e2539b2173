package app.payment.model

import ng.JsonName

/**
 * Each list is null when its key is missing, which is distinct from an empty list.
 */
data class AccountResult(

    // bank accounts:

    @JsonName("bankAccounts") val bankAccounts: List<BankAccount>?,

    // credit cards:

    @JsonName("creditCards") val creditCards: List<CreditCard>?,

    @JsonName("dPay") val dPay: List<DPay>?

)
