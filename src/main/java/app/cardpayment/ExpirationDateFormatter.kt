/*
 * Reformats the expiry date field after each edit and places the cursor, in the same way as
 * CardNumberFormatter but with a slash separator. The previous formatted value is kept in
 * securityCodeMasked and compared with the raw text to tell insertions from deletions. The text
 * and cursor pair goes out on cardNumberLengthEvents, and a completion event fires when the
 * formatted value is five characters long.
 */
package app.cardpayment

import app.dormetor.DefaultHolder

internal class ExpirationDateFormatter(
    private val fragment: CardRegistrationFragment
) : (DefaultHolder) -> Unit {
    override fun invoke(value: DefaultHolder) {
        val viewModel = fragment.viewModel
        var newIndex = fragment.binding.expiryDateInput.selectionStart
        val oldExpiryDate = viewModel.expiryDate.get() ?: ""
        var formattedExpiryDate = CardRegisterViewModel.formatExpiryDate(oldExpiryDate)

        // A cursor at or past the end of the raw text moves to the end of the formatted text.
        if (oldExpiryDate.length <= newIndex) newIndex = formattedExpiryDate.length
        else if (viewModel.securityCodeMasked.length < oldExpiryDate.length &&
            formattedExpiryDate.slice(newIndex..newIndex) == "/"
        ) {
            newIndex++
        } else if (viewModel.securityCodeMasked.length > oldExpiryDate.length &&
            formattedExpiryDate.slice(newIndex..newIndex) == "/"
        ) {
            newIndex--
            // A deletion that lands on the separator also removes the digit in front of it
            val deletedExpiryDate = oldExpiryDate.removeRange(newIndex, newIndex + 1)
            formattedExpiryDate =
                CardRegisterViewModel.formatExpiryDate(deletedExpiryDate)
        }
        viewModel.securityCodeMasked = formattedExpiryDate
        // The error flag is recomputed from the formatted value on every edit, so it clears as
        // soon as the date passes checkExpiryDate.
        viewModel.expiryDateError.set(!viewModel.checkExpiryDate(formattedExpiryDate))

        if (oldExpiryDate != formattedExpiryDate)
            viewModel.cardNumberLengthEvents.onNext(Pair(formattedExpiryDate, newIndex))
        if (formattedExpiryDate.length == 5)
            viewModel.expiryDateCompletedEvents.onNext(DefaultHolder)
        viewModel.updateSubmitEnabled()
    }
}
