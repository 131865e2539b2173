package app.catalogue.withdrawal

import app.common.ConfigHolder

/**
 * Shows the withdrawn screen and closes the current activity
 * once the withdrawal has succeeded.
 */
class WithdrawalSuccessAction(private val fragment: WithdrawalFragment) :
    (ConfigHolder) -> Unit {
    override fun invoke(p1: ConfigHolder) {
        fragment.run {
            navigator.openWithdrawn()
            // The activity is finished right after opening the withdrawn screen, so back cannot
            // return to this one.
            V2().finish()
        }
    }
}
