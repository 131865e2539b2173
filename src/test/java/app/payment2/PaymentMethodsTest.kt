/*
 * Builds AccountResult2 data with one bank account and two cards registered on different dates,
 * passes it to PaymentMethods with a default id, and checks the order of the items and their
 * isDefault flags. A matching id puts that method first; an id that matches nothing makes the
 * newest card the default.
 */
package app.payment2

import app.cardpayment.CardBrand
import app.payment.model.AccountResult2
import app.payment.model.BankAccount as BankAccountDto
import app.payment.model.CreditCard as CreditCardDto
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The payment-method list's rule: it puts the default first; with no known default the newest card is it. */
class PaymentMethodsTest {

    /**
     * The registration dates differ, so the newest-first order is defined; the expiry "1230" is
     * read as month 12 and year 30, as checked below.
     */
    private val accounts = AccountResult2(
        bankAccounts = listOf(BankAccountDto(registeredBankAccountCode = "B1", accountNo = "1234567", bankName = "テスト", bankCode = "0005")),
        creditCards = listOf(
            CreditCardDto(storecardDesignatedCode = "C-old", creditCardBrand = "visa", maskedCreditCardNo = "************1111",
                creditCardExpiryDate = "0829", registrationDateTime = "2024-01-01T00:00:00"),
            CreditCardDto(storecardDesignatedCode = "C-new", creditCardBrand = "JCB", maskedCreditCardNo = "************0000",
                creditCardExpiryDate = "1230", registrationDateTime = "2025-06-01T00:00:00")
        ),
        dPay = null
    )

    @Test
    fun chosenDefaultComesFirstAndCardsAreNewestFirst() {
        // B1 is the chosen default and comes first, followed by the cards, newest first.
        val items = PaymentMethods(accounts, "B1").items
        assertEquals(listOf("B1", "C-new", "C-old"), items.map { it.cardId })
        assertTrue(items[0].isDefault)
        assertFalse(items[1].isDefault || items[2].isDefault)
        val newest = items[1] as CreditCard
        assertEquals(12, newest.expiryMonth)
        assertEquals(30, newest.expiryYear)
        assertEquals(CardBrand.JCB, newest.cardBrand)
    }

    @Test
    fun unknownDefaultMakesTheNewestCardTheDefault() {
        // No item has this id, so C-new, the newest card, becomes the only default.
        val items = PaymentMethods(accounts, "removed-card").items
        assertEquals("C-new", items.single { it.isDefault }.cardId)
    }
}
