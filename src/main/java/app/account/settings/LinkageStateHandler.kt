/*
 * Applies each account emission to the view model. It sets the connected state and emits connect,
 * relink or disconnect events when the matching pending flag is set.
 */
package app.account.settings

import app.account2.AccountSettingBusinessModel

class LinkageStateHandler(private val viewModel: AccountSettingViewModel) : (AccountSettingBusinessModel) -> Unit {

    override fun invoke(business: AccountSettingBusinessModel) {
        val hasLinkage = business.hasLinkage
        viewModel.connectedState.set(hasLinkage)
        if (hasLinkage) {
            viewModel.accountEmail.set(business.email)
            if (viewModel.pendingConnect) {
                viewModel.connectedNotices.onNext(Unit)
            }
        } else {
            if (viewModel.pendingRelink) {
                viewModel.relinkRequests.onNext(Unit)
            }
            if (viewModel.pendingDisconnect) {
                viewModel.disconnectRequests.onNext(Unit)
            }
        }
        // Connect and disconnect intents are used up by the first emission, so later emissions
        // don't repeat those events.
        viewModel.pendingDisconnect = false
        viewModel.pendingConnect = false
    }
}
