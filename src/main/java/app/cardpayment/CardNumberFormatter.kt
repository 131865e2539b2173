/*
 * Reformats the card number field after each edit and decides where the cursor lands. It compares
 * the raw field text with the previous formatted text held in cardNumberMasked to tell insertions
 * from deletions. It then updates that cached text, the error flag and the brand icon, emits a
 * text and cursor pair for CardNumberTextRestorer, and signals completion once the brand's full
 * length is reached.
 */
package app.cardpayment

import app.dormetor.DefaultHolder

internal class CardNumberFormatter(
    private val fragment: CardRegistrationFragment
) : (DefaultHolder) -> Unit {
    override fun invoke(value: DefaultHolder) {
        val viewModel = fragment.viewModel
        var newIndex = fragment.binding.cardNumberInput.selectionStart
        val oldCardNumber = viewModel.cardNumber.get() ?: ""
        var cardBrand = CardBrand.fromNumber(oldCardNumber)
        val maxLength = cardBrand.numberLength
        val newCardNumber = cardBrand.getFormattedNumber(oldCardNumber)
        var formattedNumber = newCardNumber.substring(0, newCardNumber.length.coerceAtMost(maxLength))
        // If the cursor sits at or past the end of the raw text, it simply jumps to the end of the
        // formatted text.
        if (oldCardNumber.length <= newIndex) {
            newIndex = formattedNumber.length
        } else if (viewModel.cardNumberMasked.length < oldCardNumber.length &&
            formattedNumber.slice(newIndex..newIndex) == " "
        ) {
            newIndex++
        } else if (viewModel.cardNumberMasked.length > oldCardNumber.length &&
            formattedNumber.slice(newIndex..newIndex) == " "
        ) {
            // Example: the previous text is "1234 5678" and the user deletes the space, so the raw
            // text is "12345678" with the cursor at 4. If the brand formats a space at index 4
            // again, the cursor moves to 3 and the digit there is removed, so "1235678" is
            // reformatted.
            newIndex--
            // A deletion that lands on a separator also removes the digit in front of it
            val deletedNumber = oldCardNumber.removeRange(newIndex, newIndex + 1)
            cardBrand = CardBrand.fromNumber(deletedNumber)
            formattedNumber = cardBrand.getFormattedNumber(deletedNumber)
        }
        viewModel.cardNumberMasked = formattedNumber
        // An unknown brand is flagged only once the formatted text reaches 7 characters, so short
        // partial numbers show no error.
        if (viewModel.cardNumberMasked.length >= 7) {
            viewModel.cardNumberError.set(cardBrand == CardBrand.UNKNOWN)
        } else viewModel.cardNumberError.set(false)
        viewModel.cardBrandIcon.set(cardBrand.imageRes)

        // A text rewrite is pushed only when formatting changed the raw text.
        if (oldCardNumber != formattedNumber)
            viewModel.cardNumberFormattedEvents.onNext(Pair(viewModel.cardNumberMasked, newIndex))
        if (viewModel.cardNumberMasked.length == maxLength)
            viewModel.cardNumberCompletedEvents.onNext(DefaultHolder)
        viewModel.updateSubmitEnabled()
    }
}
