/*
 * Copies the logged-in flag into the connected state and refreshes the account when logged in or
 * when withdrawal is flagged.
 */
package app.account.settings

class WithdrawalStateHandler(
    private val viewModel: AccountSettingViewModel,
    private val hasWithdrawal: Boolean
) : (Boolean) -> Unit {

    override fun invoke(hasLinkage: Boolean) {
        viewModel.connectedState.set(hasLinkage)
        if (hasLinkage || hasWithdrawal) {
            viewModel.useCase.refreshAccount(true)
        }
    }
}
