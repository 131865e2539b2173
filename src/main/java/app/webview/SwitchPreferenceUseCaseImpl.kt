package app.webview

import app.account4.RxSettingsStore
import app.common.NetworkMonitor
import app.common2.BasePresenter

/**
 * Switch state is read through observeSwitchEnabled but written through setMuted, so both must
 * refer to the same stored flag.
 */
class SwitchPreferenceUseCaseImpl(
    subscribeOnScheduler: mo.p_2,
    observeOnScheduler: mo.p_2,
    networkStateObserver: NetworkMonitor,
    val commonPreferencesDataManager: RxSettingsStore
) : BasePresenter(subscribeOnScheduler, observeOnScheduler, networkStateObserver), SwitchPreferenceUseCase {

    override fun observeEnabled(): mo.q_2<Boolean> {
        return commonPreferencesDataManager.observeSwitchEnabled()
    }

    override fun setEnabled(enabled: Boolean) {
        // The write runs synchronously on the calling thread through execute().
        commonPreferencesDataManager.setMuted(enabled).execute()
    }
}
