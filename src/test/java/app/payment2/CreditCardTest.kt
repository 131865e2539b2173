/*
 * Checks CreditCard.isExpired for cards built a given number of months away from the current
 * month, and for a card with no month. A card two months ahead counts as expired only without
 * strict; one twelve months ahead does not.
 */
package app.payment2

import java.util.Calendar
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CreditCardTest {

    private fun cardExpiringIn(monthsAhead: Int): CreditCard {
        val c = Calendar.getInstance()
        c.set(Calendar.DAY_OF_MONTH, 1)
        c.add(Calendar.MONTH, monthsAhead)
        // Converts to a two-digit year and a 1-based month; for example, Calendar month 11 in 2030
        // gives year 30, month 12.
        return CreditCard(expiryYear = c.get(Calendar.YEAR) - 2000, expiryMonth = c.get(Calendar.MONTH) + 1)
    }

    @Test
    fun pastMonthIsExpiredAndMissingDateCountsAsExpired() {
        assertTrue(cardExpiringIn(-1).isExpired(strict = true))
        assertTrue(CreditCard(expiryYear = 30, expiryMonth = null).isExpired(strict = true))
    }

    @Test
    fun soonExpiringCardIsExpiredOnlyWhenNotStrict() {
        val soon = cardExpiringIn(2)
        assertTrue(soon.isExpired())
        // The card expires in the future, so strict does not count it as expired.
        assertFalse(soon.isExpired(strict = true))
        assertFalse(cardExpiringIn(12).isExpired())
    }
}
