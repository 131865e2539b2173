package app.login

import account.ActionRunnable
import app.log.Logger
import app.member.MemberBusinessModel
import com.dorritor.ja.catalogue.ext.isNotNullOrEmpty
import mo.Completable

/**
 * Publishes the change-account value and stops the loading indicator before the preference updates
 * start.
 */
internal class LoginResultHandler(private val presenter: LoginPresenter) : Function1<MemberBusinessModel, Any> {
    override fun invoke(result: MemberBusinessModel): Any {
        Logger.logger.logVerbose("Login result : $result")
        presenter.paymentDataManager.changeAccountSubject.onNext(result.changeAccount)
        presenter.loadingSubject.onNext(false)
        val accountPreferencesDataManager = presenter.accountPreferencesDataManager
        // Account data is cleared first so the new member id is not mixed with the previous
        // account's data.
        return accountPreferencesDataManager.clearAccountData()
            .andThen(accountPreferencesDataManager.saveMemberId(result.memberId))
            .andThen(if (isNotNullOrEmpty(result.mergeNotifyFlag) && result.mergeNotifyFlag == "merged") accountPreferencesDataManager.clearLinkage() else Completable.complete())
            .andThen(if (isNotNullOrEmpty(result.mergeNotifyFlag) && result.mergeNotifyFlag == "merged") accountPreferencesDataManager.updateBasketId("") else Completable.complete())
            .andThen(accountPreferencesDataManager.setMergeFlag(true)).e(
                ActionRunnable(16, presenter,
                    result))
    }
}
