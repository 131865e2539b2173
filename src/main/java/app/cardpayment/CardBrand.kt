package app.cardpayment

import com.norvovel.R

/**
 * Card brand of a payment method: worked out from the leading digits of a card number while it is
 * typed, or read from the brand code the pay API returns (`creditCardBrand`, `variant`).
 *
 * @property code brand code as the API sends it
 * @property displayName name shown in the payment-method list
 * @property numberLength digit count of a card number of this brand
 * @property imageRes brand icon
 */
enum class CardBrand(
    val code: String,
    val displayName: String,
    val numberLength: Int,
    override val imageRes: Int,
    private val prefixes: List<IntRange>
) : CardImageInfo {
    VISA("VISA", "VISA", 16, R.drawable.lib_payment_ic_creditcard_account_payment, listOf(4..4)),
    MASTER("MASTER", "Mastercard", 16, R.drawable.lib_payment_ic_creditcard_account_payment, listOf(51..55, 2221..2720)),
    JCB("JCB", "JCB", 16, R.drawable.lib_payment_ic_creditcard_account_payment, listOf(3528..3589)),
    AMEX("AMEX", "American Express", 15, R.drawable.lib_payment_ic_creditcard_account_payment, listOf(34..34, 37..37)),
    DINERS("DINERS", "Diners Club", 14, R.drawable.lib_payment_ic_creditcard_account_payment, listOf(300..305, 36..36, 38..39)),
    BANK("BANK", "", 0, R.drawable.lib_payment_ic_creditcard_account_payment, emptyList()),
    DPAY("DPAY", "d払い", 0, R.drawable.lib_payment_ic_dpay_account_payment, emptyList()),
    UNKNOWN("", "", 16, R.drawable.lib_payment_ic_creditcard_account_payment, emptyList());

    /** Groups the digits in fours (AMEX and Diners 4-6-x), separated by a space. */
    fun getFormattedNumber(number: String): String {
        val digits = number.filter { it.isDigit() }
        val groups = if (this == AMEX || this == DINERS) listOf(4, 6, 5) else listOf(4, 4, 4, 4)
        val builder = StringBuilder()
        var start = 0
        for (size in groups) {
            if (start >= digits.length) break
            if (builder.isNotEmpty()) builder.append(' ')
            val end = minOf(start + size, digits.length)
            builder.append(digits, start, end)
            start = end
        }
        if (start < digits.length) builder.append(digits, start, digits.length)
        return builder.toString()
    }

    private fun matches(digits: String): Boolean = prefixes.any { range ->
        val width = range.last.toString().length
        digits.length >= width && digits.substring(0, width).toInt() in range
    }

    companion object {
        /** Longest card number of any brand (digits). */
        const val MAX_LENGTH = 16

        /** Brand of a (possibly partly typed or formatted) card number; UNKNOWN when none matches. */
        @JvmStatic
        fun fromNumber(number: String): CardBrand {
            val digits = number.filter { it.isDigit() }
            return entries.firstOrNull { it.prefixes.isNotEmpty() && it.matches(digits) } ?: UNKNOWN
        }

        @JvmStatic
        fun fromCardNumber(cardNumber: String): CardBrand = fromNumber(cardNumber)

        /** Brand for an API brand code, e.g. "VISA"; UNKNOWN for any other code. */
        @JvmStatic
        fun fromCode(code: String): CardBrand = entries.firstOrNull { it.code.isNotEmpty() && it.code == code } ?: UNKNOWN

        @JvmStatic
        fun fromValue(value: String?): CardBrand = fromCode(value?.uppercase() ?: "")
    }
}
