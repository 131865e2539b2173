package app.config

import account.devices.DevicesDataManager
import app.common.NetworkMonitor
import app.common2.BasePresenter
import app.common2.Failure
import app.gate.RemoteConfigBusinessModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import remoteconfig.RemoteConfigStore

class DefaultUpdateUseCase(
    subscribeOnScheduler: Scheduler,
    observeOnScheduler: Scheduler,
    val minVersionCode: Int,
    networkStateObserver: NetworkMonitor,
    private val devicesDataManager: DevicesDataManager,
    private val remoteConfigDataManager: RemoteConfigStore<RemoteConfigBusinessModel>,

    ): BasePresenter(
    subscribeOnScheduler,
    observeOnScheduler,
    networkStateObserver
), UpdateUseCase {

    /**
     * PublishSubject keeps nothing, so a subscriber added after a value is emitted never sees that
     * value.
     */
    private val memberIdSubject = PublishSubject.create<String>()
    private val remoteConfigSubject = PublishSubject.create<RemoteConfigBusinessModel>()
    override fun fetchMemberId() {
        devicesDataManager.getMemberId(false)
            .doOnSuccess { memberId -> memberIdSubject.onNext(memberId) }
            .ignoreElement()
            .executeCall()
    }

    /**
     * Takes only the next config emitted after subscribing; an error the data manager reports
     * first, or completion before any item, fails the Single.
     */
    override fun shouldForceUpdate(): Single<Boolean> {
        return remoteConfigSubject
            .hide()
            .mergeWith(remoteConfigDataManager.errors.flatMap { Observable.error<RemoteConfigBusinessModel>(it) })
            .firstOrError()
            .map(NewerVersionPredicate(this))
    }

    override fun memberIdStream(): Observable<String> {
        return memberIdSubject.hide()
    }

    /**
     * Every call adds another subscription to the error stream; each error is handed on as a
     * failure, and the subject stays open for the configs that follow.
     */
    override fun fetchForceUpdate() {
        remoteConfigDataManager.fetchRemote()
            .doOnSuccess { config ->
                remoteConfigSubject.onNext(config)
            }.ignoreElement()
            .executeCall()

        // Errors arrive as items of the error stream and are handed on as failures
        remoteConfigDataManager.errors
            .subscribeBy(onNext = { handleFailure(Failure(it)) })
            .addTo(disposables)
    }

    /**
     * Emits every config fetched after subscription.
     */
    override fun remoteConfigStream(): Observable<RemoteConfigBusinessModel> {
        return remoteConfigSubject.hide()
    }
}
