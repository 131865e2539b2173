package app.payment.model

import ng.JsonName

/**
 * The JSON key "items" fills banks, which stays null when the key is absent.
 */
data class BankResult(
    @JsonName("items") var banks : List<Bank>? = null
)
