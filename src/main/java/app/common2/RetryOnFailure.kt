package app.common2

import java.util.Objects
import java.util.concurrent.TimeUnit
import cq.Lambda

class RetryOnFailure(private val presenter: BasePresenter, private val resolution: ExecuteCallInvoker) : Lambda(1), (Throwable) -> Unit {
  // Retrying is switched off, so the branch below never runs
  private val retryEnabled: Boolean = false

  /**
   * The error is logged even though retry is disabled.
   */
  override fun invoke(e: Throwable) {
    bu.a_2.a.h("error on useCase level", e)
    if (retryEnabled) {
      ErrorClassifier.classify(e, Failure.FailureType.DEFAULT).let {
        (when (it) {
          // Retries once the network state observable emits a matching value
          Failure.FailureType.OFFLINE ->
            xo.m_2(xo.p_2(presenter.networkStateObserver.stateObservable, fcm.RxLambdaAdapter(BooleanIdentity, 6))).let { maybe ->
              maybe.b(fcm.ConsumerAdapter(InvokeOnNetworkStateCallback(this.resolution), 12), qo.a_2.e, qo.a_2.c)
            }
          // Retries after a fixed delay of five seconds
          else -> {
            // max(5000, 0) gives a 5000 ms delay, the five seconds mentioned above.
            val unit = TimeUnit.MILLISECONDS
            val scheduler = ip.a_2.b
            Objects.requireNonNull(unit, "unit is null")
            Objects.requireNonNull(scheduler, "scheduler is null")
            xo.q0_2(Math.max(5000L, 0L), unit, scheduler).let { timer ->
              timer.m(fcm.ConsumerAdapter(InvokeOnLongCallback(this.resolution), 13), qo.a_2.e, qo.a_2.c)
            }
          }
        }).let {
          // The retry subscription is tied to the presenter, so dispose() cancels a retry that is
          // still waiting.
          ep.a_2.b(it, presenter.disposables)
        }
      }
    }
  }
}
