/*
 * Gson model of one stored card, with helpers that turn raw fields into display text. The brand
 * name comes from the variant code, the expiry is reformatted under the Japan locale, and the card
 * number is cut down to its last characters.
 */
package app.payment.model

import app.cardpayment.CardBrand
import app.log.Logger
import com.google.gson.annotations.SerializedName
import java.util.Locale

data class CreditCardDetail(
    @SerializedName("cardId")
    var cardId: String? = null,
    @SerializedName("holder")
    var holder: String? = null,
    @SerializedName("number")
    var number: String? = null,
    @SerializedName("variant")
    var variant: String? = null,
    @SerializedName("expiration")
    var expiration: String? = null,
    @SerializedName("registrationDateTime")
    var registrationDateTime: Long? = null
) {
    fun getVariantDisplayName(): String {
        // The variant is upper-cased before lookup, so lowercase codes match; a null variant is
        // looked up as an empty string.
        return CardBrand.fromCode(variant?.uppercase() ?: "").displayName
    }

    fun getExpirationDate(): String {
        val locale = Locale.getDefault()
        // when locale is ja, display formated "mm/yyyy"
        if (locale == Locale.JAPAN && expiration?.length == 4) {
            // The expiration "0528" splits into month "05" and year "28" and is returned as
            // "05/2028".
            val month = expiration!!.substring(0, 2)
            val year = expiration!!.substring(2, 4)
            return "${month}/20${year}"
        }
        // Any other locale, or a length other than 4, returns the raw string unchanged; null
        // becomes empty.
        return expiration ?: ""
    }

    fun getMaskedNumber(): String {
        val maskedCardNumber = when {
            number.isNullOrEmpty() -> ""
            // For "1234567890123456" (16 characters) the substring starts at index 8, giving
            // "90123456"; numbers of 8 or fewer characters pass through whole.
            number!!.length > 8 -> {
                // keep only the last 8 characters
                number!!.substring(number!!.length - 8 until number!!.length)
            }
            else -> number!!
        }
        Logger.logVerbose("getMaskedCardNumber : $maskedCardNumber , is $holder")
        return maskedCardNumber
    }
}
