/*
 * Fetches the member id and remote config, then republishes each success through its own
 * PublishSubject. shouldMaintainAppVersion listens on the config subject, so it must be subscribed
 * before fetchMaintenanceInfo succeeds, or it misses that config. Late subscribers see only later
 * emissions.
 */
package app.membership

import account.devices.DevicesDataManager
import app.common.NetworkMonitor
import app.common2.BasePresenter
import app.common2.Failure
import app.gate.RemoteConfigBusinessModel
import remoteconfig.RemoteConfigStore
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * appVersion is public because PlanVersionFilter reads it to compare against the config's
 * threshold.
 */
class MemberUseCaseImpl(
    subscribeOnScheduler: Scheduler,
    observeOnScheduler: Scheduler,
    val appVersion: Int,
    networkStateObserver: NetworkMonitor,
    private val devicesDataManager: DevicesDataManager,
    private val remoteConfigDataManager: RemoteConfigStore<RemoteConfigBusinessModel>
) : BasePresenter(subscribeOnScheduler, observeOnScheduler, networkStateObserver), MemberUseCase {

    /**
     * No replay: a member id emitted before anyone subscribes is lost.
     */
    private val memberIdSubject = PublishSubject.create<String>()
    /**
     * Shared by observeRemoteConfig and shouldMaintainAppVersion, so one fetched config reaches
     * both.
     */
    private val remoteConfigSubject = PublishSubject.create<RemoteConfigBusinessModel>()

    /**
     * The result is not returned; it reaches only subscribers of observeMemberId present when the
     * call succeeds.
     */
    override fun fetchMemberId() {
        devicesDataManager
            .getMemberId(false)
            .doOnSuccess { memberIdSubject.onNext(it) }
            .ignoreElement()
            .executeCall()
    }

    /**
     * Takes only the first config pushed after subscribing; an error the data manager reports
     * first fails this single instead.
     */
    override fun shouldMaintainAppVersion(): Single<Boolean> =
        remoteConfigSubject
            .hide()
            .mergeWith(remoteConfigDataManager.errors.flatMap { Observable.error<RemoteConfigBusinessModel>(it) })
            .firstOrError()
            .map(PlanVersionFilter(this))

    override fun fetchMaintenanceInfo() {
        // doOnSuccess pushes the config before ignoreElement drops it, so the value travels only
        // through the subject.
        remoteConfigDataManager
            .fetchRemote()
            .doOnSuccess { remoteConfigSubject.onNext(it) }
            .ignoreElement()
            .executeCall()

        // Errors reported by the data manager are handed on as failures; the remote config stream
        // stays open for the config that follows them.
        remoteConfigDataManager
            .errors
            .subscribeBy(onNext = { handleFailure(Failure(it)) })
            .addTo(disposables)
    }

    /**
     * hide() stops callers from emitting member ids themselves.
     */
    override fun observeMemberId(): Observable<String> =
        memberIdSubject.hide()

    override fun observeRemoteConfig(): Observable<RemoteConfigBusinessModel> =
        remoteConfigSubject.hide()
}
