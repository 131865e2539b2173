/*
 * Hands Firebase Cloud Messaging callbacks to WorkManager rather than handling them inline. A data
 * message is serialized to JSON and a new token is passed unchanged; each becomes a unique
 * one-time FcmWorker job whose input key the worker reads back.
 */
package com.dorritor.ja.catalogue.notification

import androidx.annotation.VisibleForTesting
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.android.AndroidInjection
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.log.Logger
import org.json.JSONObject
import payment.PaymentDataManager
import app.account4.RxSettingsStore
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class FcmService : FirebaseMessagingService() {
    private val disposables = CompositeDisposable()

    @Inject lateinit var paymentDataManager: PaymentDataManager
    @Inject lateinit var commonPreferencesDataManager: RxSettingsStore

    override fun onCreate() {
        // Injection runs before super.onCreate so both lateinit fields are set before any
        // messaging callback can reach them.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Messages with an empty data map enqueue nothing and save no timestamp.
        if (remoteMessage.data.isNotEmpty()) {
            val extrasJSONObject = JSONObject(remoteMessage.data)
            val extras =
                hashMapOf<String, String>().apply {
                    put("message data", extrasJSONObject.toString())
                }
            // The job is enqueued before the timestamp is saved, so a slow save cannot delay the
            // message; onErrorComplete turns a failed save into completion so blockingAwait does
            // not throw.
            enqueueJob("firebase message job", extras)

            // Waits at most 200 ms; false when the wait timed out
            val shouldExecuteClearingId =
                commonPreferencesDataManager
                    .setTimestamp(System.currentTimeMillis())
                    .onErrorComplete()
                    .blockingAwait(200, TimeUnit.MILLISECONDS)
            Logger.logger.logDebug("Finished saving time to receive push notification: $shouldExecuteClearingId")
        }
    }

    override fun onNewToken(token: String) {
        val extras =
            HashMap<String, String>().apply {
                put("registration token", token)
            }

        // The token is stored here synchronously, before the queued worker gets to run.
        paymentDataManager.messageToken = token
        enqueueJob("firebase token job", extras)
    }

    /**
     * jobName serves as both the tag and the unique work name, with REPLACE: a second data message
     * arriving while an earlier message job is still queued or running cancels that job. Message
     * jobs and token jobs use different names, so neither replaces the other.
     */
    @VisibleForTesting
    fun enqueueJob(
        jobName: String,
        extras: HashMap<String, String>,
    ) {
        Logger.logger.logDebug("Start Job : $jobName , extras : ${extras.keys}")

        val data =
            Data.Builder().apply {
                // These keys must match the ones FcmWorker.createWork reads.
                putAll(extras as Map<String, Any>)
            }.build()

        val myWork =
            OneTimeWorkRequestBuilder<FcmWorker>()
                .addTag(jobName)
                .setInputData(data)
                .build()

        WorkManager.getInstance(applicationContext)
            .enqueueUniqueWork(jobName, ExistingWorkPolicy.REPLACE, myWork)
    }
}
