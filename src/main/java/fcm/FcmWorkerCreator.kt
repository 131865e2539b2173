package fcm

import android.content.Context

import androidx.work.WorkerParameters

import com.dorritor.ja.catalogue.notification.FcmWorker

/**
 * Creates a [FcmWorker]; looked up by [FcmWorkerFactory].
 */
interface FcmWorkerCreator {
    /**
     * Builds one worker from the app context and the WorkManager parameters.
     */
    fun createWorker(appContext: Context, workerParams: WorkerParameters): FcmWorker
}
