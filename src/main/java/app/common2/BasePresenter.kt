/*
 * Base for presenters that run Completable calls on the given schedulers and publish their state
 * as streams. executeCall wraps a call so that subscribing emits true on loadingTrigger. An error
 * becomes a Failure that goes through handleFailure to errorTrigger, and the end of the call emits
 * false whether it succeeded or failed. subscribeCall runs a call without touching either stream
 * and sends its errors to RetryOnFailure. Both keep their subscriptions in disposables until
 * dispose().
 */
package app.common2

import java.net.SocketTimeoutException
import app.common.NetworkMonitor
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject

abstract class BasePresenter(
    val subscribeOnScheduler: Scheduler,
    val observeOnScheduler: Scheduler,
    val networkStateObserver: NetworkMonitor
) :
    ViewStateSource {
    /**
     * A BehaviorSubject, so a view that subscribes late still gets the latest loading state.
     */
    val loadingTrigger: BehaviorSubject<Boolean> = BehaviorSubject.create()
    /**
     * A PublishSubject, so failures emitted before a view subscribes are not replayed to it.
     */
    val errorTrigger: PublishSubject<Failure> = PublishSubject.create()
    val disposables: CompositeDisposable = CompositeDisposable()

    fun handleFailure(failure: Failure) {
        // Only socket timeouts are reported to Crashlytics; every failure, timeout or not, still
        // reaches errorTrigger.
        failure.throwable.let { e ->
            if (e is SocketTimeoutException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
        errorTrigger.onNext(failure)
    }

    fun Completable.executeCall(
        resolutionType: Failure.ResolutionType = Failure.ResolutionType.UNDEFINED,
        resolution: (() -> Unit)? = null
    ) {
        val failureType = Failure.FailureType.DEFAULT
        val scheduled = observeOn(observeOnScheduler).subscribeOn(subscribeOnScheduler)
        // Shows loading on subscribe
        val withLoading = scheduled.doOnLifecycle(
            ResumeEmitter(this@BasePresenter),
            Functions.EMPTY_ACTION
        )
        val withErrorHandling = withLoading.doOnError(
            FailureResolver(this@BasePresenter, failureType, resolution, resolutionType)
        )
        // Turning the error into completion lets the completion action below hide loading after a
        // failure too. FailureResolver has already reported the error, so Functions.ERROR_CONSUMER
        // is not reached.
        val completable: Completable = withErrorHandling.onErrorComplete()
        // Hides loading once the call has finished
        val observer = CallbackCompletableObserver(Functions.ERROR_CONSUMER, EmitFalseRunnable(this@BasePresenter, 0))
        completable.subscribe(observer)
        observer.addTo(disposables)
    }

    fun subscribeCall(call: () -> Completable) {
        // call() runs here, so each subscribeCall builds a fresh Completable, and a retry through
        // ExecuteCallInvoker builds another.
        call().observeOn(observeOnScheduler).subscribeOn(subscribeOnScheduler).let { it.subscribeBy(onError = RetryOnFailure(this, ExecuteCallInvoker(this, call))) }
            .let { it.addTo(disposables) }
    }
    /**
     * hide() stops callers from casting the stream back to the subject and pushing values.
     */
    final override fun getHyphens(): Observable<Boolean> = loadingTrigger.hide()

    override fun dispose() = disposables.dispose()

    final override fun getEntity(): Observable<Failure> =
        errorTrigger.hide()
}
