package app.payment2

import org.junit.Assert.assertEquals
import org.junit.Test

/** The bank list shows each bank's name and its romanised variant, as the search reads them. */
class BankTest {

    private fun bank(name: String?, variant: String?) = Bank(null, "0001", name, variant, null)

    @Test
    fun halfWidthKanaIsReadAsRomajiWithTheSmallTsuDoublingTheNextConsonant() {
        assertEquals("hokkaidou", bank(null, "ﾎｯｶｲﾄﾞｳ").variantName)
        // "ッチ" doubles as "tchi", not "cchi"
        assertEquals("matchi", bank(null, "ﾏｯﾁ").variantName)
        assertEquals("mitsubishi", bank(null, "ﾐﾂﾋﾞｼ").variantName)
    }

    @Test
    fun aSmallTsuWithNothingAfterItIsDropped() {
        assertEquals("a", bank(null, "ｱｯ").variantName)
    }

    @Test
    fun namesAreNormalisedAndMissingOnesAreEmpty() {
        assertEquals("ミズホ銀行", bank("ﾐｽﾞﾎ銀行", null).displayName)
        assertEquals("", bank(null, null).displayName)
        assertEquals("", bank(null, null).variantName)
    }
}
