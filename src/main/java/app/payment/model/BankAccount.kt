/*
 * A registered bank account as Gson maps it; all nine fields are nullable and stay null when their
 * key is absent.
 */
package app.payment.model

import com.google.gson.annotations.SerializedName

/**
 * Branch code, account type and holder are private, so only this class reads them; bankAccountType
 * comes from the accountType key.
 */
data class BankAccount(
    @SerializedName("registeredBankAccountCode") var registeredBankAccountCode: String? = null,
    @SerializedName("accountNo") var accountNo: String? = null,
    @SerializedName("bankName") var bankName: String? = null,
    @SerializedName("bankCode") var bankCode: String? = null,
    @SerializedName("branchCode") private var branchCode: String? = null,
    @SerializedName("accountType") private var bankAccountType: String? = null,
    @SerializedName("accountHolder") private var accountHolder: String? = null,
    @SerializedName("registrationDateTime") var registrationDateTime: String? = null,
    @SerializedName("paymentMethodId") var paymentMethodId: String? = null
)
