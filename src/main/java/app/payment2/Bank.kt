/*
 * Holds one bank's type, code, name, variant and terms URL, and derives display values from them
 * lazily, so each is computed once on first read. displayName and variantCode pass the raw strings
 * through BankInfo's normalizeCode (plus stripPrefix for the code). variantName also applies the
 * BankNameReplacements table and a joining rule around "ッ". A null source yields an empty string
 * rather than null. equals, hashCode and toString cover only the five constructor values, from
 * which the derived values follow.
 */
package app.payment2

import app.bank.BankInfo
import app.bank.BankNameReplacements
import app.payment.model.BankType

class Bank(
    val bankType: BankType?,
    val bankCode: String?,
    val bankName: String?,
    val variant: String?,
    val termsUrl: String?
) : BankInfo {

    /**
     * メガバンクか否か
     */
    val isMegabank: Boolean by lazy {
        // A null bankType never equals MEGABANK, so a missing type gives false.
        bankType == BankType.MEGABANK
    }

    /**
     * 銀行名（表示用）
     */
    val displayName: String by lazy {
        bankName?.let { BankInfo.Companion.normalizeCode(it) } ?: ""
    }

    /**
     * バリアントのコード
     */
    val variantCode: String by lazy {
        variant?.let { BankInfo.Companion.normalizeCode(it) }?.let {
            BankInfo.Companion.stripPrefix(it)
        } ?: ""
    }

    /**
     * バリアント名（表示用）
     */
    val variantName: String by lazy {

        /**
         * 変換表に従って文字列を置換します
         */
        fun convertUppercaseCode(original: String): String {
            var converted = original
            // Replacements run in the table's iteration order, each on the output of the previous
            // one, so a later key can match text produced by an earlier value.
            BankNameReplacements.replacements.forEach { (key, value) ->
                converted = converted.replace(key, value)
            }
            return converted
        }

        variant?.let { BankInfo.Companion.normalizeCode(it) }?.let {
            val convertedVariant = convertUppercaseCode(it)
            // 「ッ」で区切り、続く部分の先頭文字を重ねて連結する（'c' は 't' とする）
            var joined = ""
            // After the first segment, each segment is prefixed with a copy of its own first
            // character ('c' becomes 't'); e.g. "aッcb" becomes "atcb". An empty segment after a
            // "ッ", including a trailing "ッ", adds nothing.
            convertedVariant.split("ッ").forEach { subVariant ->
                if (joined.isEmpty()) {
                    // Empty segments also land here while joined is still empty, so a leading "ッ"
                    // is simply dropped: "ッab" becomes "ab" with no doubled letter.
                    joined = subVariant
                } else {
                    val head = subVariant.firstOrNull()?.let { c ->
                        if (c == 'c') 't' else c
                    }?.toString() ?: ""
                    joined += "$head$subVariant"
                }
            }
            joined
        } ?: ""
    }

    override fun isValid(domain: String): Boolean {
        // The result depends only on domain; none of this bank's fields are consulted.
        return BankInfo.Companion.checkValid(domain)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Bank) return false

        // The lazy values are left out of the comparison because they are computed from these
        // five.
        if (bankType != other.bankType) return false
        if (bankCode != other.bankCode) return false
        if (bankName != other.bankName) return false
        if (variant != other.variant) return false
        if (termsUrl != other.termsUrl) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same five values as equals with the usual 31 multiplier and 0 for null, so
        // equal banks hash equally.
        var result = bankType?.hashCode() ?: 0
        result = 31 * result + (bankCode?.hashCode() ?: 0)
        result = 31 * result + (bankName?.hashCode() ?: 0)
        result = 31 * result + (variant?.hashCode() ?: 0)
        result = 31 * result + (termsUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Bank(" +
                "bankType=$bankType, " +
                "bankCode=$bankCode, " +
                "bankName=$bankName, " +
                "variant=$variant, " +
                "termsUrl=$termsUrl" +
                ")"
    }
}
