package fcm

import androidx.work.ListenableWorker

import kotlin.jvm.internal.Lambda

/**
 * The Failure result it creates is dropped; invoke always returns Unit.
 */
internal object FailureResultLambda : Lambda(1),
    Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        val throwable = p1 as Throwable
        ListenableWorker.Result.Failure()
        return Unit
    }
}
