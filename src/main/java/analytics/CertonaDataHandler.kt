package analytics

import account.ActionRunnable
import app.account4.AccountPreferences
import app.common.FeatureFlagsConfiguration
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import tracking.ApiProvider
import tracking.ResonanceTracker

/**
 * Hands collected client data to a background action on the subscribe-on scheduler.
 */
class CertonaDataHandler(
        @JvmField val certonaRemote: ResonanceTracker,
        @JvmField val accountPreferences: AccountPreferences,
        @JvmField val featureFlagsConfiguration: FeatureFlagsConfiguration,
        subscribeOnScheduler: Scheduler) : CertonaDataListener {

    @JvmField
    val subscribeOnScheduler: Scheduler = subscribeOnScheduler

    override fun onCertonaDataCollected(certonaDataCollector: ApiProvider) {
        // The client is read now, on the caller's thread, and the background action sends it.
        val apiClient = certonaDataCollector.getApiClient()
        // the collected client data is handed to a background action on the subscribe-on scheduler
        Completable.fromAction(
            // The chain is started by subscribe(), which keeps no handle to cancel it.
            ActionRunnable(12, this, apiClient)
        ).subscribeOn(subscribeOnScheduler).subscribe()
    }
}
