/*
 * Gson wrapper for a card list, where both the list and its entries may be null.
 */
package app.payment.model

import com.google.gson.annotations.SerializedName

data class CreditCardResult(
    @SerializedName("cards")
    var cards: List<CreditCardDetail?>? = null
)
