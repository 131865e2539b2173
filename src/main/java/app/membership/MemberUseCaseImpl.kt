package app.membership

import account.devices.DevicesDataManager
import app.common.NetworkMonitor
import app.common2.BasePresenter
import app.gate.RemoteConfigBusinessModel
import remoteconfig.RemoteConfigStore
import ep.addTo
import ep.subscribeBy
import jp.PublishSubject
import mo.Scheduler
import xo.HiddenObservable
import xo.SingleResult

class MemberUseCaseImpl(
    subscribeOnScheduler: Scheduler,
    observeOnScheduler: Scheduler,
    val appVersion: Int,
    networkStateObserver: NetworkMonitor,
    private val devicesDataManager: DevicesDataManager,
    private val remoteConfigDataManager: RemoteConfigStore<RemoteConfigBusinessModel>
) : BasePresenter(subscribeOnScheduler, observeOnScheduler, networkStateObserver), MemberUseCase {

    /**
     * Publish subjects keep no last value, so observers subscribed after an emission miss it.
     */
    private val memberIdSubject = PublishSubject.create<String>()
    private val remoteConfigSubject = PublishSubject.create<RemoteConfigBusinessModel>()

    override fun fetchMemberId() {
        devicesDataManager
            .getMemberId(false)
            .doOnSuccess { memberIdSubject.onNext(it) }
            .ignoreElement()
            .execute()
    }

    /**
     * Takes only the first config pushed after subscribing; an error on the subject fails this
     * single instead.
     */
    override fun shouldMaintainAppVersion(): SingleResult<Boolean> =
        remoteConfigSubject
            .hide()
            .firstOrError()
            .map(PlanVersionFilter(this))

    override fun fetchMaintenanceInfo() {
        remoteConfigDataManager
            .fetchRemote()
            .doOnSuccess { remoteConfigSubject.onNext(it) }
            .ignoreElement()
            .execute()

        // Errors reported by the data manager are forwarded to the remote config stream.
        remoteConfigDataManager
            .errors
            .subscribeBy(onNext = { remoteConfigSubject.onError(it) })
            .addTo(disposables)
    }

    override fun observeMemberId(): HiddenObservable<String> =
        memberIdSubject.hide()

    override fun observeRemoteConfig(): HiddenObservable<RemoteConfigBusinessModel> =
        remoteConfigSubject.hide()
}
