package validation

/**
 * Digit checks of the bank account form: a branch code is 3 digits, an account number 7 digits.
 */
interface DigitValidator {

    fun isAllDigits(input: String): Boolean

    /** True for a branch code of exactly 3 digits, e.g. "012"; "12" fails. */
    fun isEligibleParts(branchCode: String): Boolean = isAllDigits(branchCode) && branchCode.length == 3

    /** True for an account number of exactly 7 digits, e.g. "0012345"; "012345" fails. */
    fun String.isValidAccountNumber(): Boolean = isAllDigits(this) && length == 7

    companion object {
        /** True when the text is not empty and holds the digits 0-9 only. */
        fun isNumeric(input: String): Boolean = input.isNotEmpty() && input.all { it in '0'..'9' }
    }
}
