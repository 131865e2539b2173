/*
 * Bank account details nested in ActivationData as Gson maps them: code, number, bank, branch,
 * account type and holder.
 */
package app.payment.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is a private nullable val with no default, so callers pass all six.
 */
data class RegisteredBankAccountInformation(
    @SerializedName("registeredBankAccountCode") private val registeredBankAccountCode: String?,
    @SerializedName("accountNo") private val accountNo: String?,
    @SerializedName("bankCode") private val bankCode: String?,
    @SerializedName("branchCode") private val branchCode: String?,
    @SerializedName("accountType") private val accountType: String?,
    @SerializedName("accountHolder") private val accountHolder: String?
)
