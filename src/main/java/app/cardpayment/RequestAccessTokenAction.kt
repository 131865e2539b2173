package app.cardpayment

internal class RequestAccessTokenAction(
    private val viewModel: CardRegisterViewModel
) : (String) -> Any {
    /**
     * The incoming token string is ignored.
     */
    override fun invoke(value: String): Any = viewModel.cardManager.registerCreditCard(true)
}
