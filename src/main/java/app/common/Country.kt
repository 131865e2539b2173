/*
 * Maps each supported country to a two-letter code and a key string, and resolves a code back to
 * its constant. The first nine countries each carry their own key, while every country from
 * Austria to Croatia shares one key value. Lookup goes through findByCode, which scans the
 * constants in declaration order.
 */
package app.common

enum class Country(val code: String, val key: String) {
    UNITED_KINGDOM("uk", "UNIQLO_UK-Ecom-w2"),
    FRANCE("fr", "UNIQLO_FR-Ecom-w2"),
    GERMANY("de", "UNIQLO_DE-Ecom-w2"),
    SPAIN("es", "UNIQLO_ES-Ecom-w2"),
    ITALY("it", "UNIQLO_IT-Ecom-w2"),
    DENMARK("dk", "UNIQLO_DK-Ecom-w2"),
    SWEDEN("se", "UNIQLO_SE-Ecom-w2"),
    BELGIUM("be", "UNIQLO_BE-Ecom-w2"),
    NETHERLANDS("nl", "UNIQLO_NL-Ecom-w2"),
    AUSTRIA("at", "UNIQLO_EU-Ecom-w2"),
    FINLAND("fi", "UNIQLO_EU-Ecom-w2"),
    GREECE("gr", "UNIQLO_EU-Ecom-w2"),
    IRELAND("ie", "UNIQLO_EU-Ecom-w2"),
    LUXEMBOURG("lu", "UNIQLO_EU-Ecom-w2"),
    POLAND("pl", "UNIQLO_EU-Ecom-w2"),
    PORTUGAL("pt", "UNIQLO_EU-Ecom-w2"),
    SLOVENIA("si", "UNIQLO_EU-Ecom-w2"),
    SLOVAKIA("sk", "UNIQLO_EU-Ecom-w2"),
    LITHUANIA("lt", "UNIQLO_EU-Ecom-w2"),
    LATVIA("lv", "UNIQLO_EU-Ecom-w2"),
    ESTONIA("ee", "UNIQLO_EU-Ecom-w2"),
    CZECH_REPUBLIC("cz", "UNIQLO_EU-Ecom-w2"),
    HUNGARY("hu", "UNIQLO_EU-Ecom-w2"),
    ROMANIA("ro", "UNIQLO_EU-Ecom-w2"),
    BULGARIA("bg", "UNIQLO_EU-Ecom-w2"),
    CROATIA("hr", "UNIQLO_EU-Ecom-w2");

    companion object {
        /**
         * Returns the constant whose code equals the argument exactly, so "de" yields GERMANY; the
         * comparison is case-sensitive, so "DE" matches nothing.
         */
        fun findByCode(code: String): Country {
            var result: Country? = null;
            //TODO: error handling,
            // result is null, fallback to Default country? UK or???
            for (tempCountry in Country.values()) {
                if (tempCountry.code == code) {
                    result = tempCountry
                    break
                }
            }
            // Any unmatched code throws UnsupportedOperationException; the method never returns
            // null.
            if (result == null) {
                // TODO: is this right? or does the fallbackCountry need to be returned, see above
                throw UnsupportedOperationException("No definition found for code: $code.")
            } else {
                return result
            }
        }
    }

}
