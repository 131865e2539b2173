/*
 * Decides whether a flexible update prompt should appear. It zips the remote config, a stored time
 * and the display mode into a triple and hands that to StaleUpdateCheck, which reduces it to one
 * Boolean. Scheduling and network monitoring come from the presenter base it extends. refresh
 * writes the current time into the settings store.
 */
package app.consent2

import app.account4.RxSettingsStore
import app.common.NetworkMonitor
import app.common2.BasePresenter
import app.account4.DisplayMode
import app.gate.RemoteConfigBusinessModel
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function3
import remoteconfig.RemoteConfigStore
import java.util.Objects

class FlexibleUpdateRepository(
    subscribeOnScheduler: Scheduler,
    observeOnScheduler: Scheduler,
    networkStateObserver: NetworkMonitor,
    private val remoteConfigDataManager: RemoteConfigStore<RemoteConfigBusinessModel>,
    private val commonPreferencesDataManager: RxSettingsStore
) : BasePresenter(subscribeOnScheduler, observeOnScheduler, networkStateObserver), FlexibleUpdateSource {

    override fun refresh() {
        commonPreferencesDataManager.setPlaybackPosition(System.currentTimeMillis()).executeCall()
    }

    override fun observeUpdateState(timeStamp: Int): Single<Boolean> {
        val remoteConfig: Single<RemoteConfigBusinessModel> = remoteConfigDataManager.fetchRemote()
        val lastCheckTime: Single<Long> = commonPreferencesDataManager.getTimeout()
        val displayMode: Single<DisplayMode> = commonPreferencesDataManager.getDisplayMode()

        // Packs the three values in zip order, so StaleUpdateCheck reads the config as first, the
        // stored time as second and the mode as third.
        val toTriple = Function3<RemoteConfigBusinessModel, Long, DisplayMode, Triple<RemoteConfigBusinessModel, Long, DisplayMode>>(::Triple)
        Objects.requireNonNull(remoteConfig, "source1 is null")
        Objects.requireNonNull(lastCheckTime, "source2 is null")
        Objects.requireNonNull(displayMode, "source3 is null")

        // The zip waits for all three sources and fails as soon as any one fails. timeStamp is
        // passed on as the staleness days that StaleUpdateCheck compares with the config.
        val updateNeeded = Single.zip(remoteConfig, lastCheckTime, displayMode, toTriple).map(
                StaleUpdateCheck(
                    timeStamp,
                    this
                )
        )

        // A failing source gives false (no prompt) instead of reaching the caller as a raw error.
        return updateNeeded.onErrorReturnItem(false)
    }
}
