package analytics

import ap.f_2
import app.account4.AccountPreferences
import app.common.FeatureFlagsConfiguration
import mo.p_2
import to.c_2
import to.i_2
import tracking.ApiProvider
import tracking.ResonanceTracker

/**
 * The scheduler is accepted as f_2 and stored as p_2, which requires f_2 to be a subtype of p_2.
 */
class CertonaDataHandler(
        @JvmField val certonaRemote: ResonanceTracker,
        @JvmField val accountPreferences: AccountPreferences,
        @JvmField val featureFlagsConfiguration: FeatureFlagsConfiguration,
        subscribeOnScheduler: f_2) : CertonaDataListener {

    @JvmField
    val subscribeOnScheduler: p_2 = subscribeOnScheduler

    override fun onCertonaDataCollected(certonaDataCollector: ApiProvider) {
        // The client is read now, on the caller's thread, and the background action only captures
        // it.
        val apiClient = certonaDataCollector.apiClient
        // the collected client data is handed to a background action on the subscribe-on scheduler
        i_2(c_2({
            // The 2 selects c_2's variant; the chain is started by j, which keeps no handle to
            // cancel it.
            apiClient
        }, 2)).l(subscribeOnScheduler).j()
    }
}
