package app.cardpayment

import app.dormetor.DefaultHolder

internal class FocusNextFieldAction(
    private val fragment: CardRegistrationFragment
) : (DefaultHolder) -> Unit {
    // Moves focus on once the cursor has reached the end of the field
    override fun invoke(value: DefaultHolder) {
        if (fragment.binding.expiryDateInput.text.toString().length <=
            fragment.binding.expiryDateInput.selectionStart) {
            // Focus moves to the next field only when the cursor sits at or past the last
            // character, so edits in the middle stay in place.
            fragment.binding.securityCodeInput.requestFocus()
        }
    }
}
