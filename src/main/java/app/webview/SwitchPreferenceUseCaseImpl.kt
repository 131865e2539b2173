package app.webview

import app.account4.RxSettingsStore
import app.common.NetworkMonitor
import app.common2.BasePresenter
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

/**
 * Switch state is read through isSwitchEnabled but written through setMuted, so both must
 * refer to the same stored flag.
 */
class SwitchPreferenceUseCaseImpl(
    subscribeOnScheduler: Scheduler,
    observeOnScheduler: Scheduler,
    networkStateObserver: NetworkMonitor,
    val commonPreferencesDataManager: RxSettingsStore
) : BasePresenter(subscribeOnScheduler, observeOnScheduler, networkStateObserver), SwitchPreferenceUseCase {

    override fun observeEnabled(): Single<Boolean> {
        return commonPreferencesDataManager.isSwitchEnabled()
    }

    override fun setEnabled(enabled: Boolean) {
        // The write runs synchronously on the calling thread through blockingAwait().
        commonPreferencesDataManager.setMuted(enabled).blockingAwait()
    }
}
