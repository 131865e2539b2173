/*
 * Holds the account lists that Gson reads from the JSON keys bankAccounts, creditCards and dPay.
 */
package app.payment.model

import com.google.gson.annotations.SerializedName

/**
 * Each list is null when its key is missing or null in the JSON.
 */
data class AccountResult2(

    // bank accounts:

    @SerializedName("bankAccounts") val bankAccounts: List<BankAccount>?,

    // credit cards:

    @SerializedName("creditCards") val creditCards: List<CreditCard>?,

    @SerializedName("dPay") val dPay: List<DPay>?

)
