/*
 * An RxJava Action whose `runnable` code picks one of two effects when it runs: 0 clears the
 * presenter's pending restart and emits a load error, and anything else fails the FCM-token
 * subject.
 */
package app.gate

import io.reactivex.rxjava3.functions.Action

class FcmTokenRunnable(
    private val presenter: StartupPresenter,
    private val runnable: Int
) :
    Action {
    override fun run() {
        // runnable selects which of the two actions this instance performs
        when (runnable) {
            0 -> {
                // The flag is cleared before onNext, so any observer run during the emission
                // already reads false.
                presenter.restartPending = false
                presenter.loadErrorSubject.onNext(true)
            }
            else -> presenter.shouldRegisterFcmTokenSubject.onError(Throwable("FCM token is empty"))
        }
    }
}
