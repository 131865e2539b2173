/*
 * Writes the formatted card number and cursor into the input, swallowing any exception, such as an
 * out-of-range selection.
 */
package app.cardpayment

internal class CardNumberTextRestorer(
    private val fragment: CardRegistrationFragment
) : (Pair<String, Int>) -> Unit {
    override fun invoke(value: Pair<String, Int>) {
        runCatching {
            fragment.binding.cardNumberInput.setText(value.first)
            fragment.binding.cardNumberInput.setSelection(value.second)
        }
    }
}
