/*
 * Ignores the flag's value and refetches the member id without an error callback, but only while a
 * channel result is pending.
 */
package app.memberid

internal class RetryMemberIdHandler(private val viewModel: MemberIdViewModel): (Boolean) -> Unit {
    override fun invoke(isRetrieved: Boolean) {
        if (viewModel.pendingCallback != null) {
            viewModel.useCase.fetchMemberId(null)
        }
    }
}
