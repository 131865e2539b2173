/*
 * RxJava error consumer whose accept creates a WorkManager failure result for each Throwable it
 * receives.
 */
package fcm

import androidx.work.ListenableWorker

import io.reactivex.rxjava3.functions.Consumer

internal object FailureResultLambda :
    Consumer<Throwable> {
    override fun accept(p1: Throwable) {
        ListenableWorker.Result.Failure()
    }
}
