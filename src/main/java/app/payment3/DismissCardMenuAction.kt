/*
 * Callback that ignores the given provision state and clears the default-card enabled flag.
 */
package app.payment3

import app.payment2.ProvisionState

class DismissCardMenuAction(private val viewModel: PaymentCardListViewModel) :
    (ProvisionState) -> Unit {
    override fun invoke(state: ProvisionState) {
        viewModel.isDefaultCardEnabled.set(false)
    }

}
