/*
 * Fetches the member id from DevicesDataManager and republishes it through subjects the view side
 * observes. On success, fetchMemberId pushes the id to memberIdSubject. On error, it wraps the
 * exception in a Failure for handleFailure, and onErrorComplete then swallows the error. The
 * loading flag goes true on subscribe and false on completion. The same call also keeps at most
 * one live subscription to the retrieved-flag stream and forwards only true values from it.
 */
package app.memberid

import app.common.NetworkMonitor
import app.common2.BasePresenter
import account.devices.DevicesDataManager
import com.dorritor.ja.catalogue.screen.common.NetworkNotAvailableException
import app.common2.Failure
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.subjects.PublishSubject

class MemberIdInteractor(
    subscribeOnScheduler: Scheduler,
    observeOnScheduler: Scheduler,
    networkStateObserver: NetworkMonitor,
    private val devicesDataManager: DevicesDataManager
) : BasePresenter(subscribeOnScheduler, observeOnScheduler, networkStateObserver),
    MemberIdUseCase {

    /**
     * PublishSubjects do not replay, so observers only see ids and flags emitted after they
     * subscribe.
     */
    private val memberIdSubject: PublishSubject<String> = PublishSubject.create()
    private val isMemberIdRetrievedSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Tracks the retrieved-flag subscription so repeated fetches do not stack duplicates.
     */
    private var memberIdRetrievedDisposable: Disposable? = null

    override fun isMemberIdRetrieved(): Observable<Boolean> =
        isMemberIdRetrievedSubject.hide()

    override fun memberId(): Observable<String> = memberIdSubject.hide()

    /**
     * Each call adds a new request subscription to disposables; the retrieval observer is added only when none is active.
     */
    override fun fetchMemberId(onError: (() -> Unit)?) {
        // NetworkNotAvailableException maps to OFFLINE and anything else to LINKAGE; onError
        // becomes the retry resolution, and may be null.
        val useCase: Completable = devicesDataManager.getMemberId(false)
            .doOnSuccess { memberIdSubject.onNext(it) }
            .ignoreElement()
            .doOnError { exception ->
                val failureType = when (exception) {
                    is NetworkNotAvailableException -> Failure.FailureType.OFFLINE
                    else -> Failure.FailureType.LINKAGE
                }
                handleFailure(
                    failure = Failure(
                        throwable = exception,
                        failureType = failureType,
                        resolution = onError,
                        resolutionType = Failure.ResolutionType.RETRY
                    )
                )
            }
            .onErrorComplete()
        // Since errors were turned into completion above, this completion handler clears the
        // loading flag after both success and failure.
        useCase
            .observeOn(observeOnScheduler)
            .subscribeOn(subscribeOnScheduler)
            .doOnSubscribe { loadingTrigger.onNext(true) }
            .subscribe { loadingTrigger.onNext(false) }
            .addTo(disposables)

        // `!= false` holds for null or disposed, so a first call subscribes, a second while it is
        // live skips, and a call after disposal resubscribes.
        if (memberIdRetrievedDisposable?.isDisposed != false) {
            memberIdRetrievedDisposable = devicesDataManager.getMemberIdRetrieved()
                .subscribeOn(subscribeOnScheduler)
                .observeOn(observeOnScheduler)
                .subscribe { if (it) isMemberIdRetrievedSubject.onNext(it) }
                .addTo(disposables)
        }
    }
}
