/*
 * Satisfies NetworkUseCase with a BasePresenter, passing both schedulers and the network monitor
 * to it unchanged.
 */
package app.network

import app.common.NetworkMonitor
import app.common2.BasePresenter
import io.reactivex.rxjava3.core.Scheduler

class NetworkUseCaseImpl(
    subscribeOnScheduler: Scheduler,
    observeOnScheduler: Scheduler,
    networkStateObserver: NetworkMonitor
) : BasePresenter(subscribeOnScheduler, observeOnScheduler, networkStateObserver), NetworkUseCase
