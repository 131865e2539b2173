package app.cardpayment

internal class ExpirationDateTextRestorer(
    private val fragment: CardRegistrationFragment
) : (Pair<String, Int>) -> Unit {
    override fun invoke(value: Pair<String, Int>) {
        runCatching {
            // Errors are swallowed here so a bad cursor index can't crash the input handler.
            fragment.binding.phoneInput.setText(value.first)
            fragment.binding.phoneInput.setSelection(value.second)
        }
    }
}
