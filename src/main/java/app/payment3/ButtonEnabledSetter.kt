/*
 * Sets the view model's enabled state to true only when the count is above zero.
 */
package app.payment3

class ButtonEnabledSetter(private val viewModel: CardDetailsViewModel) : (Int) -> Unit {

    override fun invoke(cacheCount: Int) {
        viewModel.enabledState.set(cacheCount > 0)
    }
}
