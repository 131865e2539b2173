/*
 * Moves focus from the card number to the security code input only when the cursor is at or after
 * the end of the typed text.
 */
package app.cardpayment

import app.dormetor.DefaultHolder
import kotlin.Unit

class CardNumberFocusAction(
        val fragment: CardRegistrationFragment
) : (DefaultHolder) -> Unit {

    override fun invoke(context: DefaultHolder) {
        val cardNumber = fragment.binding.cardNumberInput.text.toString()
        if (cardNumber.length <= fragment.binding.cardNumberInput.selectionStart) {
            fragment.binding.securityCodeInput.requestFocus()
        }
    }
}
