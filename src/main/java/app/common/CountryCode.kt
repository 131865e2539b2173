/*
 * Pairs each country constant with a lowercase code string and an euMinorCountry flag that is
 * false unless set. It also turns a code string back into its constant, with NOT_SET as the
 * default.
 */
package app.common

enum class CountryCode(val code: String, val euMinorCountry: Boolean = false) {
    JP("jp"),
    US("us"),
    KR("kr"),
    UNITED_KINGDOM("uk"),
    FRANCE("fr"),
    GERMANY("de"),
    SPAIN("es"),
    ITALY("it"),
    DENMARK("dk"),
    SWEDEN("se"),
    BELGIUM("be"),
    NETHERLANDS("nl"),
    AUSTRIA("at", euMinorCountry = true),
    FINLAND("fi", euMinorCountry = true),
    GREECE("gr", euMinorCountry = true),
    IRELAND("ie", euMinorCountry = true),
    LUXEMBOURG("lu", euMinorCountry = true),
    POLAND("pl", euMinorCountry = true),
    PORTUGAL("pt", euMinorCountry = true),
    SLOVENIA("si", euMinorCountry = true),
    SLOVAKIA("sk", euMinorCountry = true),
    LITHUANIA("lt", euMinorCountry = true),
    LATVIA("lv", euMinorCountry = true),
    ESTONIA("ee", euMinorCountry = true),
    CZECH_REPUBLIC("cz", euMinorCountry = true),
    HUNGARY("hu", euMinorCountry = true),
    ROMANIA("ro", euMinorCountry = true),
    BULGARIA("bg", euMinorCountry = true),
    CROATIA("hr", euMinorCountry = true),
    NOT_SET ("not_set");
    companion object {
        /**
         * Scans every constant for an exact, case-sensitive match, so "jp" gives JP but "JP"
         * throws. Unknown codes throw rather than yield null.
         */
        fun findByCode(code: String): CountryCode {
            return CountryCode.values().firstOrNull { it.code == code }
                ?: throw UnsupportedOperationException("No definition found for code: $code.")
        }

        /**
         * Resolved when the companion initializes, so this is NOT_SET. Changing that constant's
         * code would make initialization throw.
         */
        val DEFAULT = findByCode("not_set")
    }
}
