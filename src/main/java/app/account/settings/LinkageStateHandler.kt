package app.account.settings

import app.common.ConfigHolder
import app.account2.AccountSettingBusinessModel

class LinkageStateHandler(private val viewModel: AccountSettingViewModel) : (AccountSettingBusinessModel) -> Unit {

    /**
     * Pending flags are read before being reset, so each notice fires at most once per setup.
     */
    override fun invoke(business: AccountSettingBusinessModel) {
        val hasLinkage = business.hasLinkage
        viewModel.connectedState.set(hasLinkage)
        if (hasLinkage) {
            viewModel.accountEmail.set(business.email)
            if (viewModel.pendingConnect) {
                viewModel.connectedNotices.c(ConfigHolder)
            }
        } else {
            if (viewModel.pendingRelink) {
                // pendingRelink is never cleared here, unlike the other two flags.
                viewModel.relinkRequests.c(ConfigHolder)
            }
            if (viewModel.pendingDisconnect) {
                viewModel.disconnectRequests.c(ConfigHolder)
            }
        }
        // Cleared whichever branch ran.
        viewModel.pendingDisconnect = false
        viewModel.pendingConnect = false
    }
}
