/*
 * Writes the formatted expiry date and cursor into the input, swallowing any exception, such as an
 * out-of-range selection.
 */
package app.cardpayment

internal class ExpirationDateTextRestorer(
    private val fragment: CardRegistrationFragment
) : (Pair<String, Int>) -> Unit {
    override fun invoke(value: Pair<String, Int>) {
        runCatching {
            fragment.binding.expiryDateInput.setText(value.first)
            fragment.binding.expiryDateInput.setSelection(value.second)
        }
    }
}
