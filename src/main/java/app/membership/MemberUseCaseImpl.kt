package app.membership

import account.devices.DevicesDataManager
import app.common.NetworkMonitor
import app.common2.BasePresenter
import app.gate.RemoteConfigBusinessModel
import remoteconfig.RemoteConfigStore
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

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
            .executeCall()
    }

    /**
     * Takes only the first config pushed after subscribing; an error on the subject fails this
     * single instead.
     */
    override fun shouldMaintainAppVersion(): Single<Boolean> =
        remoteConfigSubject
            .hide()
            .firstOrError()
            .map(PlanVersionFilter(this))

    override fun fetchMaintenanceInfo() {
        remoteConfigDataManager
            .fetchRemote()
            .doOnSuccess { remoteConfigSubject.onNext(it) }
            .ignoreElement()
            .executeCall()

        // Errors reported by the data manager are forwarded to the remote config stream.
        remoteConfigDataManager
            .errors
            .subscribeBy(onNext = { remoteConfigSubject.onError(it) })
            .addTo(disposables)
    }

    override fun observeMemberId(): Observable<String> =
        memberIdSubject.hide()

    override fun observeRemoteConfig(): Observable<RemoteConfigBusinessModel> =
        remoteConfigSubject.hide()
}
