/*
 * Bridges a Play services Task to a coroutine continuation. On completion it resumes with the
 * result, fails with the task's exception, or cancels.
 */
package tasks

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation

internal class TaskCompletionListener<TResult>(continuation: CancellableContinuation<TResult>) : OnCompleteListener<TResult> {
    private val continuation: CancellableContinuation<TResult> = continuation

    override fun onComplete(task: Task<TResult>) {
        val exception = task.exception

        if (exception == null) {
            // A cancelled task has no exception, so cancellation is checked only after the
            // null-exception test.
            if (task.isCanceled) {
                continuation.cancel(null)
            } else {
                continuation.resumeWith(Result.success(task.result))
            }
        } else {
            continuation.resumeWith(Result.failure(exception))
        }
    }
}
