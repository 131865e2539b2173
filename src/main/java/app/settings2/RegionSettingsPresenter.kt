/*
 * Presenter behind RegionSettingsView that sends each view call to an injected store. The
 * schedulers and network monitor go to BasePresenter. Region and language are read from and
 * written to regionDataManager. The account refresh and session reset go through
 * accountPreferencesDataManager, and the reset also writes local settings to commonPreferences.
 */
package app.settings2

import account.devices.AccountSessionClearer
import account.devices.DevicesDataManager
import account.devices.RegionStore
import app.account4.AccountPreferencesDataManager
import app.account4.SettingsStore
import app.common.CountryCode
import app.common.NetworkMonitor
import app.common2.BasePresenter
import io.reactivex.rxjava3.core.Scheduler
import payment.PaymentDataManager

class RegionSettingsPresenter(
    subscribeOnScheduler: Scheduler,
    observeOnScheduler: Scheduler,
    networkStateObserver: NetworkMonitor,
    private val regionDataManager: RegionStore,
    private val localDataManager: AccountSessionClearer,
    paymentDataManager: PaymentDataManager,
    private val accountPreferencesDataManager: AccountPreferencesDataManager,
    private val devicesDataManager: DevicesDataManager,
    private val commonPreferences: SettingsStore
) : BasePresenter(subscribeOnScheduler, observeOnScheduler, networkStateObserver), RegionSettingsView {


    override fun setRegionAndLanguage(region: CountryCode, language: String) {
        // The same region code is written through both saveRegion and setRegionCode, with the
        // language set between the two calls.
        regionDataManager.saveRegion(region.code)
        regionDataManager.setLanguage(language)
        regionDataManager.setRegionCode(region.code)
    }

    override fun getRegionAndLanguage(): Pair<String?, String?>? {
        // The store's pair is returned unchanged, so null, or a pair holding nulls, is passed
        // through to the caller.
        return regionDataManager.getRegionPair()
    }

    override fun refreshAccount() {
        // The call is started with executeCall, and its result is not used here.
        accountPreferencesDataManager.refreshCartProductsCount().executeCall()
    }

    /**
     * Clears the withdrawn flag asynchronously, then resets local settings: notifications off,
     * shuffle on, start time zero.
     */
    override fun resetSession() {
        accountPreferencesDataManager.saveWithdrawal(false).executeCall()
        // These local writes do not wait for, or depend on, the withdrawal call above.
        commonPreferences.setNotificationsEnabled(false)
        commonPreferences.setShuffle(true)
        commonPreferences.setStartTime(0)
    }
}
