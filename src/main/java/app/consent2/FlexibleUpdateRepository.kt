package app.consent2

import app.account4.RxSettingsStore
import app.common.NetworkMonitor
import app.common2.BasePresenter
import app.callback.MultiCallback
import app.gate.RemoteConfigBusinessModel
import fcm.RxLambdaAdapter
import rx.LinkageRemoteSource
import rx.Scheduler
import rxfunctions.RxConsumers
import remoteconfig.RemoteConfigStore
import single.ErrorReturnSingle
import single.ObservableMap
import single.ObservableMap2
import single.PreferenceSingle
import zip.TripleCombiner
import java.util.Objects

class FlexibleUpdateRepository(
    subscribeOnScheduler: Scheduler,
    observeOnScheduler: Scheduler,
    networkStateObserver: NetworkMonitor,
    private val remoteConfigDataManager: RemoteConfigStore<RemoteConfigBusinessModel>,
    private val commonPreferencesDataManager: RxSettingsStore
) : BasePresenter(subscribeOnScheduler, observeOnScheduler, networkStateObserver), FlexibleUpdateSource {

    override fun refresh() {
        // Stores the current time through setPlaybackPosition; this is the same value
        // observeTimeout reads back as the last-check time.
        subscribeCompletable(commonPreferencesDataManager.setPlaybackPosition(System.currentTimeMillis()))
    }

    /**
     * timeStamp is passed to StaleUpdateCheck as stalenessDays and compared with the remote config
     * threshold, not treated as a time.
     */
    override fun observeUpdateState(timeStamp: Int): ErrorReturnSingle {
        val e2: ObservableMap = remoteConfigDataManager.fetchRemote()
        val e3: PreferenceSingle = commonPreferencesDataManager.observeTimeout()
        val e4: PreferenceSingle = commonPreferencesDataManager.observeDisplayMode()

        val env = TripleCombiner.INSTANCE
        // Checked before zipping so a null source fails here with a named message instead of
        // inside the zip.
        Objects.requireNonNull(e2, "source1 is null")
        Objects.requireNonNull(e3, "source2 is null")
        Objects.requireNonNull(e4, "source3 is null")

        // The three sources are zipped into one Triple in the order config, time, display mode,
        // which is the order StaleUpdateCheck reads.
        val e5 = ObservableMap2(
            LinkageRemoteSource.zipArray(RxConsumers.Array3Function(env), e2, e3, e4),
            RxLambdaAdapter(
                StaleUpdateCheck(
                    timeStamp,
                    this
                ),
                21
            )
        )

        // ErrorReturnSingle wraps the result with callback 22 so a failing source follows that
        // error path instead of reaching the caller as a raw error.
        return ErrorReturnSingle(e5, MultiCallback(22), null)
    }
}
