package app.bank

import java.text.Normalizer

/**
 * A bank as the bank pickers show it; the companion holds the text rules its names are read with.
 */
interface BankInfo {
    fun isValid(domain: String): Boolean

    companion object {
        private val CORPORATE_PREFIX = Regex("^\\(?[カｶ]\\)")

        /**
         * Brings half-width kana and full-width letters to one form (NFKC), e.g. "ﾐｽﾞﾎ" to "ミズホ".
         */
        fun normalizeCode(text: String): String = Normalizer.normalize(text, Normalizer.Form.NFKC).trim()

        /**
         * Drops a leading corporate mark such as "(カ)" or "カ)".
         */
        fun stripPrefix(text: String): String = text.replace(CORPORATE_PREFIX, "")

        /**
         * A domain is valid when it is a host name such as "bank.example".
         */
        fun checkValid(domain: String): Boolean =
            domain.isNotBlank() && android.util.Patterns.DOMAIN_NAME.matcher(domain).matches()
    }
}
