/*
 * Moves focus from the security code to the cardholder name input when the cursor is at or past
 * the end of the code, leaving mid-text edits in place.
 */
package app.cardpayment

import app.dormetor.DefaultHolder
import kotlin.Unit

class SecurityCodeFocusAction(
        val fragment: CardRegistrationFragment
) : (DefaultHolder) -> Unit {

    override fun invoke(context: DefaultHolder) {
        val securityCode = fragment.binding.securityCodeInput.text.toString()
        if (securityCode.length <= fragment.binding.securityCodeInput.selectionStart) {
            fragment.binding.cardHolderInput.requestFocus()
        }
    }
}
