// Stand-in for androidx.work.rxjava3.RxWorker (androidx.work:work-rxjava3, not served; work-runtime is real):
// a ListenableWorker whose work is the Single that createWork() returns.
package androidx.work.rxjava3

import android.content.Context
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.google.common.util.concurrent.ListenableFuture
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

abstract class RxWorker(appContext: Context, workerParams: WorkerParameters) :
    ListenableWorker(appContext, workerParams) {

    abstract fun createWork(): Single<Result>

    /**
     * The library subscribes on the worker's background scheduler; this stub subscribes on the
     * thread calling startWork.
     */
    override fun startWork(): ListenableFuture<Result> =
        CallbackToFutureAdapter.getFuture { completer ->
            val disposable: Disposable = createWork().subscribe(
                { completer.set(it) },
                { completer.setException(it) },
            )
            completer.addCancellationListener({ disposable.dispose() }, { it.run() })
            "RxWorker"
        }
}
