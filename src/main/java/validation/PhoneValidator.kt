package validation

/**
 * Phone number check of the SMS step: a Japanese mobile number, 11 digits starting 070, 080 or 090.
 */
interface PhoneValidator {

    fun isValidPhone(phone: String): Boolean

    companion object {
        private val MOBILE_NUMBER = Regex("^0[789]0\\d{8}$")

        fun isValidPhone(phone: String): Boolean = MOBILE_NUMBER.matches(phone)
    }
}
