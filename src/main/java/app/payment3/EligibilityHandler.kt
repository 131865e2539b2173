/*
 * Callback for the migration eligibility result. Either of the two eligible statuses emits a
 * signal on the view model's dpayActionRelay, and every other status is ignored.
 */
package app.payment3

import app.dormetor.DefaultHolder
import app.payment.model.MigrationEligibilityStatus

class EligibilityHandler(viewModel: PaymentCardListViewModel) :
    (MigrationEligibilityStatus) -> Unit {
    val viewModel = viewModel

    override fun invoke(eligibility: MigrationEligibilityStatus) {
        when (eligibility) {
            MigrationEligibilityStatus.ELIGIBLE,
            MigrationEligibilityStatus.ELIGIBLE_WITHOUT_UQPAY_MEMBER -> {
                viewModel.dpayActionRelay.onNext(DefaultHolder.instance)
            }
            // 何もしない
            else -> Unit
        }
    }
}
