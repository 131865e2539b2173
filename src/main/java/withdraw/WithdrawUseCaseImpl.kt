package withdraw

import app.common.NetworkMonitor
import app.common2.BasePresenter
import io.reactivex.rxjava3.core.Scheduler

/**
 * The withdrawal flow's use case: its callers read only the loading and failure streams that
 * BasePresenter keeps.
 */
class WithdrawUseCaseImpl(
    subscribeOnScheduler: Scheduler,
    observeOnScheduler: Scheduler,
    networkStateObserver: NetworkMonitor
) : BasePresenter(subscribeOnScheduler, observeOnScheduler, networkStateObserver), WithdrawUseCase
