package app.catalogue.withdrawal


/**
 * Shows the withdrawn screen and closes the current activity
 * once the withdrawal has succeeded.
 */
class WithdrawalSuccessAction(private val fragment: WithdrawalFragment) :
    (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        fragment.run {
            navigator.openWithdrawn()
            // The activity is finished right after opening the withdrawn screen, so back cannot
            // return to this one.
            requireActivity().finish()
        }
    }
}
