/*
 * Stores a fetched member id in the view model and the payment data manager, emits it only when
 * non-blank, then answers and clears the pending channel result.
 */
package app.memberid

internal class MemberIdSuccessHandler(private val viewModel: MemberIdViewModel): (String) -> Unit {
    override fun invoke(memberId: String) {
        viewModel.memberId.set(memberId)
        viewModel.paymentDataManager.memberId = memberId
        if (memberId.isNotBlank()) {
            viewModel.paymentDataManager.memberIdSubject.onNext(memberId)
        }
        viewModel.pendingCallback?.success(memberId)
        viewModel.pendingCallback = null
    }
}
