package app.payment.model

import ng.JsonName

/**
 * The "regulationURL" key is exposed as termsUrl; the JSON name must stay unchanged for parsing.
 */
data class Bank(
    @JsonName("bankType") var bankType: BankType? = null,
    @JsonName("bankCode") var bankCode: String? = null,
    @JsonName("bankName") var bankName: String? = null,
    @JsonName("variant") var variant: String? = null,
    @JsonName("regulationURL") var termsUrl: String? = null
)
