package app.cardpayment.validation

import java.util.Calendar

/**
 * Checks of the card form fields, shared by the card registration view models.
 */
interface CardValidator {

    /** True when the text is not empty and holds digits only. */
    fun isCardNumberValid(cardNumber: String): Boolean {
        return cardNumber.isNotEmpty() && cardNumber.all { it in '0'..'9' }
    }

    /** True for an expiry date "MM/YY" with a month 01-12 that is not before the current month. */
    fun checkExpiryDate(date: String): Boolean {
        val parts = date.split("/")
        if (parts.size != 2) return false
        val month = parts[0].toIntOrNull() ?: return false
        val year = parts[1].toIntOrNull() ?: return false
        if (month !in 1..12) return false
        val now = Calendar.getInstance()
        val currentYear = now.get(Calendar.YEAR) % 100
        val currentMonth = now.get(Calendar.MONTH) + 1
        return year > currentYear || (year == currentYear && month >= currentMonth)
    }
}
