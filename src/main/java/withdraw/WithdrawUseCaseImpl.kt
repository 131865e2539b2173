package withdraw

import app.account.delete.AccountDeleter
import app.account4.AccountPreferencesDataManager
import app.common.NetworkMonitor
import app.common2.BasePresenter
import app.common2.Failure
import app.common2.FailureResolver
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler

/**
 * The withdrawal flow's use case: the account deletion, then the withdrawn flag (which sends the
 * startup gate to the withdrawn screen), with the loading and failure streams BasePresenter keeps.
 */
class WithdrawUseCaseImpl(
    subscribeOnScheduler: Scheduler,
    observeOnScheduler: Scheduler,
    networkStateObserver: NetworkMonitor,
    private val accountDeleter: AccountDeleter,
    private val accountPreferencesDataManager: AccountPreferencesDataManager
) : BasePresenter(subscribeOnScheduler, observeOnScheduler, networkStateObserver), WithdrawUseCase {

    override fun withdraw(): Completable =
        accountDeleter.deleteAccount(false)
            .andThen(accountPreferencesDataManager.saveWithdrawal(true))
            .subscribeOn(subscribeOnScheduler)
            .observeOn(observeOnScheduler)
            .doOnSubscribe { loadingTrigger.onNext(true) }
            .doOnError(FailureResolver(this, Failure.FailureType.DEFAULT, null, Failure.ResolutionType.UNDEFINED))
            .doFinally { loadingTrigger.onNext(false) }
}
