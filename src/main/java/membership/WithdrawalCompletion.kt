package membership

import app.withdrawal.MembershipViewModel

/**
 * Completion of the withdraw button's account deletion (MembershipBinding2): tells the screen the
 * account is gone, which WithdrawalFragment handles through successWithdrawal.
 */
class WithdrawalCompletion(private val viewModel: MembershipViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.successWithdrawal.onNext(Unit)
    }
}
