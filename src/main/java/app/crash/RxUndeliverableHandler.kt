package app.crash

import io.reactivex.rxjava3.exceptions.UndeliverableException

/**
 * Forwards errors to the current thread's uncaught exception handler, ignoring undeliverable ones.
 */
internal object RxUndeliverableHandler : Function1<Throwable, Unit> {

    /**
     * UndeliverableException is swallowed so it never reaches the crash handler; every other error
     * is passed on unchanged.
     */
    override fun invoke(e: Throwable) {
        when (e) {
            is UndeliverableException -> {
            }
            else -> {
                // If the current thread has no uncaught exception handler, the error is dropped
                // silently.
                Thread
                        .currentThread()
                        .let { it.uncaughtExceptionHandler?.uncaughtException(it, e) }
            }
        }
    }
}
