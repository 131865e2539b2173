package app.withdrawal

import analytics.AnalyticsTracker2
import androidx.databinding.ObservableBoolean
import app.viewmodel.BaseViewModel
import app.common2.ViewStateSource
import io.reactivex.rxjava3.subjects.PublishSubject
import withdraw.WithdrawUseCase

/**
 * The withdrawal screen (WithdrawalFragment and its membership card binding): the consent check box,
 * the loading flag while the account is withdrawn through [repository], and the events the screen acts
 * on. Errors reach the screen through [observeError].
 */
class MembershipViewModel(
    useCase: ViewStateSource,
    val analyticsTracker: AnalyticsTracker2,
    val repository: WithdrawUseCase,
) : BaseViewModel(useCase) {

    /** The user confirmed they read the terms; the withdraw button waits for it. */
    val isChecked = ObservableBoolean(false)

    val loading = ObservableBoolean(false)

    /** The terms link was tapped. */
    val termsClick: PublishSubject<Unit> = PublishSubject.create()

    /** The account was deleted on the server. */
    val successWithdrawal: PublishSubject<Unit> = PublishSubject.create()
}
