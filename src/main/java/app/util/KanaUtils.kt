package app.util

import app.bank.BankInfo

/**
 * Text rules the bank search reads a typed query with: one width form for the names, and the
 * other kana for the banks' katakana codes.
 */
object KanaUtils {

    /**
     * The same form the bank names are kept in ([BankInfo.normalizeCode]), e.g. "ﾐｽﾞﾎ" to "ミズホ".
     */
    fun normalize(text: String): String = BankInfo.normalizeCode(text)

    /**
     * Hiragana written as katakana, e.g. "みずほ" to "ミズホ"; other characters stay.
     */
    fun alternateKana(text: String): String = buildString(text.length) {
        text.forEach { c -> append(if (c in '\u3041'..'\u3096') c + 0x60 else c) }
    }
}
