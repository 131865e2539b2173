/*
 * Lists channel identifiers with their JSON names and maps a brand and region to a channel through
 * three fixed lookup tables. Callers build a "brand:region" key with getKeyOfChannelKey, then
 * query either the login table or the not-logged-in table. EU lookups use the bare region code
 * instead of that key. Any key not in a table yields null rather than an error.
 */
package com.quamenix.data.account.entity

import json.JsonName

enum class ChannelKey {
    @JsonName("gds-jp") GDS_JP,
    @JsonName("uqdw-us") UQDW_US,
    @JsonName("uqlk-kr") UQLK_KR,
    @JsonName("plec-jp") PLST,
    @JsonName("uqapp-jp") UQAPP_JP,
    @JsonName("uqapp-us") UQAPP_US,
    @JsonName("uqapp-kr") UQAPP_KR,
    @JsonName("plapp-jp") PLAPP_JP,
    @JsonName("guapp-jp") GUAPP_JP,

    // UQ European Channel
    @JsonName("uqec-it") UQEC_IT,
    @JsonName("uqec-gb") UQEC_UK,
    @JsonName("uqec-fr") UQEC_FR,
    @JsonName("uqec-de") UQEC_DE,
    @JsonName("uqec-es") UQEC_ES,
    @JsonName("uqec-dk") UQEC_DK,
    @JsonName("uqec-se") UQEC_SE,
    @JsonName("uqec-be") UQEC_BE,
    @JsonName("uqec-nl") UQEC_NL,
    @JsonName("uqec-at") UQEC_AT,
    @JsonName("uqec-fi") UQEC_FI,
    @JsonName("uqec-gr") UQEC_GR,
    @JsonName("uqec-ie") UQEC_IE,
    @JsonName("uqec-lu") UQEC_LU,
    @JsonName("uqec-pl") UQEC_PL,
    @JsonName("uqec-pt") UQEC_PT,
    @JsonName("uqec-si") UQEC_SI,
    @JsonName("uqec-sk") UQEC_SK,
    @JsonName("uqec-lt") UQEC_LT,
    @JsonName("uqec-lv") UQEC_LV,
    @JsonName("uqec-ee") UQEC_EE,
    @JsonName("uqec-cz") UQEC_CZ,
    @JsonName("uqec-hu") UQEC_HU,
    @JsonName("uqec-ro") UQEC_RO,
    @JsonName("uqec-bg") UQEC_BG,
    @JsonName("uqec-hr") UQEC_HR;

    companion object {
        /**
         * Logged-in channels keyed by "brand:region". There are only three pairs, so any other
         * key, such as "uq:kr", gives null even though UQLK_KR exists.
         */
        private var loginChannelKeys = mapOf(
            Pair("uq:jp", ChannelKey.GDS_JP),
            Pair("pl:jp", ChannelKey.PLST),
            Pair("uq:us", ChannelKey.UQDW_US)

        )

        /**
         * Uses the same three keys as the login table but maps each to an app channel. For
         * example, "pl:jp" gives PLAPP_JP here but PLST in the login table.
         */
        private var notLoginChannelKeys = mapOf(
            Pair("uq:jp", ChannelKey.UQAPP_JP),
            Pair("pl:jp", ChannelKey.PLAPP_JP),
            Pair("uq:us", ChannelKey.UQAPP_US)

        )

        /**
         * Keyed by a bare region code, not "brand:region". "uk" maps to UQEC_UK, whose JSON name
         * ends in "gb", so a region of "gb" gives null here.
         */
        private var euChannelKeys = mapOf(
            Pair("uk", UQEC_UK),
            Pair("fr", UQEC_FR),
            Pair("de", UQEC_DE),
            Pair("es", UQEC_ES),
            Pair("it", UQEC_IT),
            Pair("dk", UQEC_DK),
            Pair("se", UQEC_SE),
            Pair("be", UQEC_BE),
            Pair("nl", UQEC_NL),
            Pair("at", UQEC_AT),
            Pair("fi", UQEC_FI),
            Pair("gr", UQEC_GR),
            Pair("ie", UQEC_IE),
            Pair("lu", UQEC_LU),
            Pair("pl", UQEC_PL),
            Pair("pt", UQEC_PT),
            Pair("si", UQEC_SI),
            Pair("sk", UQEC_SK),
            Pair("lt", UQEC_LT),
            Pair("lv", UQEC_LV),
            Pair("ee", UQEC_EE),
            Pair("cz", UQEC_CZ),
            Pair("hu", UQEC_HU),
            Pair("ro", UQEC_RO),
            Pair("bg", UQEC_BG),
            Pair("hr", UQEC_HR)
        )

        /**
         * Builds the key for the login and not-logged-in tables; brand "uq" and region "us" give
         * "uq:us". Case is kept as given, so "UQ" would not match.
         */
        fun getKeyOfChannelKey(brand: String, region: String): String {
            return "$brand:$region"
        }

        /**
         * Exact map lookup; returns null when the key is absent.
         */
        fun getLoginChannelKey(key: String): ChannelKey? {
            return loginChannelKeys[key]
        }

        fun getNotLoginChannelKey(key: String): ChannelKey? {
            return notLoginChannelKeys[key]
        }

        /**
         * Returns the EU channel for a region code, or null when the code is not in the EU table.
         */
        fun isEUChannelKey(region: String): ChannelKey? {
            return euChannelKeys[region]
        }
    }
}
