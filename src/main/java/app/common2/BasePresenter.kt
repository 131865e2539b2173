package app.common2

import java.net.SocketTimeoutException
import app.common.NetworkMonitor
import mo.Completable
import mo.Scheduler
import no.CompositeDisposable

abstract class BasePresenter(
    val subscribeOnScheduler: Scheduler,
    val observeOnScheduler: Scheduler,
    val networkStateObserver: NetworkMonitor
) :
    ViewStateSource {
    val loadingTrigger: jp.a_2<Boolean> = jp.a_2.q()
    val errorTrigger: jp.b_2<Failure> = com.lansano.otpublishers.headless.Internal.Helper.a_2.q("create()")
    val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Socket timeouts are passed to the extra reporter before the failure is emitted; every other
     * failure is only emitted.
     */
    fun handleFailure(failure: Failure) {
        failure.throwable.let { e ->
            if (e is SocketTimeoutException) {
                ae.g.a().c(e)
            }
        }
        errorTrigger.c(failure)
    }

    fun Completable.executeCall(
        resolutionType: Failure.ResolutionType = Failure.ResolutionType.UNDEFINED,
        resolution: (() -> Unit)? = null
    ) {
        val failureType = Failure.FailureType.DEFAULT
        // Results are observed on observeOnScheduler while the work itself subscribes on
        // subscribeOnScheduler.
        val scheduled = i(observeOnScheduler).l(subscribeOnScheduler)
        // Shows loading on subscribe
        val withLoading = scheduled.g(
            fcm.ConsumerAdapter(ResumeEmitter(this@BasePresenter), 8),
            qo.a_2.d,
            qo.a_2.c,
            qo.a_2.c
        )
        // Errors are classified with the DEFAULT failure type and handed to handleFailure along
        // with the caller's resolution.
        val withErrorHandling = withLoading.f(
            fcm.ConsumerAdapter(FailureResolver(this@BasePresenter, failureType, resolution, resolutionType), 9)
        )
        val completable: Completable = to.i_2(withErrorHandling)
        // Hides loading once the call has finished
        val observer = so.e_2(EmitFalseRunnable(this@BasePresenter, 0))
        // The finishing action emits false, so the loading flag is cleared after the call ends.
        completable.b(observer)
        // Adding the subscription to the disposables lets dispose() cancel calls that are still
        // running.
        ep.a_2.b(observer, disposables)
    }

    fun subscribeCall(call: () -> Completable) {
        // Any failure goes to RetryOnFailure, which receives an invoker that calls subscribeCall
        // again with the same factory, so a retry builds a fresh Completable.
        call().i(observeOnScheduler).l(subscribeOnScheduler).let { ep.f_2.g(it, RetryOnFailure(this, ExecuteCallInvoker(this, call)), null, 2) }
            .let { ep.a_2.b(it, disposables) }
    }
    final override fun getHyphens(): xo.x_2<Boolean> = loadingTrigger.let { xo.x_2(it) }

    /**
     * Cancels every subscription that executeCall or subscribeCall has added.
     */
    override fun dispose() = disposables.d()

    final override fun getEntity(): xo.x_2<Failure> =
        com.lansano.otpublishers.headless.Internal.Helper.a_2.s(errorTrigger, errorTrigger, "errorTrigger.hide()")
}
