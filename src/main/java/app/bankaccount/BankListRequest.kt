package app.bankaccount

import io.reactivex.rxjava3.core.Completable

/**
 * Fetches the bank list once an access token is at hand; the token itself is not passed on.
 */
internal class BankListRequest(private val viewModel: BankAccountViewModel3) : (String) -> Completable {
    override fun invoke(accessToken: String): Completable = viewModel.manager.fetchBanks()
}
