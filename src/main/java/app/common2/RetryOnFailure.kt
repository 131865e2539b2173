/*
 * Error handler that subscribeCall attaches to its calls. It always logs the throwable, and only
 * the retryEnabled branch does anything more. In that branch an OFFLINE failure waits for the
 * first value from networkStateObserver.stateObservable that passes BooleanIdentity, while any
 * other failure waits on a timer. Either wait ends in a callback built from resolution, and
 * resolution subscribes the call again with a new RetryOnFailure.
 */
package app.common2

import java.util.Objects
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlin.jvm.internal.Lambda
import timber.log.Timber

class RetryOnFailure(private val presenter: BasePresenter, private val resolution: ExecuteCallInvoker) : Lambda<Unit>(1), (Throwable) -> Unit {
  // Retrying is switched off, so the branch below never runs
  private val retryEnabled: Boolean = false

  override fun invoke(e: Throwable) {
    Timber.e(e, "error on useCase level")
    if (retryEnabled) {
      // firstElement turns the network stream into a Maybe, so one passing value starts the retry
      // and the subscription then ends.
      e.mapException(Failure.FailureType.DEFAULT).let {
        (when (it) {
          // Retries once the network state observable emits a matching value
          Failure.FailureType.OFFLINE ->
            presenter.networkStateObserver.stateObservable.filter(BooleanIdentity).firstElement().let { maybe ->
              maybe.subscribe(InvokeOnNetworkStateCallback(this.resolution), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
            }
          // Retries after a fixed delay of five seconds
          else -> {
            // The delay is counted in milliseconds on the computation scheduler, so the retry
            // callback runs off the caller's thread.
            val unit = TimeUnit.MILLISECONDS
            val scheduler = Schedulers.computation()
            Objects.requireNonNull(unit, "unit is null")
            Objects.requireNonNull(scheduler, "scheduler is null")
            // timer emits a single 0L after the delay and completes, so this failure triggers the
            // callback at most once.
            Observable.timer(Math.max(5000L, 0L), unit, scheduler).let { timer ->
              timer.subscribe(InvokeOnLongCallback(this.resolution), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
            }
          }
        }).let {
          // Either subscription joins presenter.disposables, so dispose() cancels a retry that is
          // still waiting.
          it.addTo(presenter.disposables)
        }
      }
    }
  }
}
