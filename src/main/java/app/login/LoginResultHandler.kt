/*
 * Applies a successful login result. It pushes the change-account value and a loading-off signal
 * straight away, then returns a Completable that rewrites stored account data step by step and
 * runs an ActionRunnable once every step has completed.
 */
package app.login

import account.ActionRunnable
import app.log.Logger
import app.member.MemberBusinessModel
import com.dorritor.ja.catalogue.ext.isNotNullOrEmpty
import io.reactivex.rxjava3.core.Completable

internal class LoginResultHandler(private val presenter: LoginPresenter) : Function1<MemberBusinessModel, Completable> {
    override fun invoke(result: MemberBusinessModel): Completable {
        Logger.logger.logVerbose("Login result : $result")
        // These two subject pushes happen when invoke is called, before the returned Completable
        // is subscribed.
        presenter.paymentDataManager.changeAccountSubject.onNext(result.changeAccount)
        presenter.loadingSubject.onNext(false)
        val accountPreferencesDataManager = presenter.accountPreferencesDataManager
        // The steps run in sequence, and ActionRunnable runs only after notifyLoggedIn completes.
        // If mergeNotifyFlag is "merged", linkage is saved as false and the basket id as an empty
        // string. Null or any other value skips both saves.
        return accountPreferencesDataManager.clearAccountData()
            .andThen(accountPreferencesDataManager.saveMemberId(result.memberId))
            .andThen(if (result.mergeNotifyFlag.isNotNullOrEmpty && result.mergeNotifyFlag == "merged") accountPreferencesDataManager.saveHasLinkage(false) else Completable.complete())
            .andThen(if (result.mergeNotifyFlag.isNotNullOrEmpty && result.mergeNotifyFlag == "merged") accountPreferencesDataManager.saveBasketId("") else Completable.complete())
            .andThen(accountPreferencesDataManager.notifyLoggedIn()).doOnComplete(
                ActionRunnable(16, presenter,
                    result))
    }
}
