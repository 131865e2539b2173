/*
 * Builds one of three objects on demand from nine injected providers, with the fixed index
 * choosing which. Each call to get reads the providers it needs and constructs a new instance. The
 * field names only describe the index 0 case, because index 1 and all other values reuse the same
 * nine slots for different dependency types. Every value is cast to the type expected in its slot,
 * so the injector must fill the slots to match the index.
 */
package ui

import account.devices.AccountSessionClearer
import account.devices.AccountTokenProvider
import account.devices.DeviceNameProvider
import account.devices.DevicesDataManager
import account.devices.DevicesDataManagerImpl
import account.devices.DevicesRemoteSource
import account.devices.RegionStore
import analytics.AnalyticsTracker
import analytics.AnalyticsTracker2
import app.account4.AccountPreferences
import app.account4.AccountPreferencesDataManager
import app.account4.AccountPreferencesSource
import app.account4.RegionPreferences
import app.account4.RxSettingsStore
import app.account4.SettingsStore
import app.api.BrandRegion
import app.common.NetworkMonitor
import app.consent2.HomeUseCase
import app.gate.ScreenContract
import app.onboarding2.OnboardingUseCase
import app.onboarding2.OnboardingViewModel
import app.searchhistory.SearchHistoryDao
import app.settings2.RegionSettingsPresenter
import com.dorritor.ja.catalogue.ext.toSiteType
import fcm.FcmDataSource
import io.reactivex.rxjava3.core.Scheduler
import javax.inject.Provider
import payment.PaymentDataManager

class RepositoryProvider(

    private val remoteProvider: Provider<Any>,
    private val accountPreferencesProvider: Provider<Any>,
    private val oldAccountPreferencesProvider: Provider<Any>,
    private val deviceNameProvider: Provider<Any>,
    private val loginHashProvider: Provider<Any>,
    private val commonPreferencesProvider: Provider<Any>,
    private val channelKeyProvider: Provider<Any>,
    private val regionPreferencesProvider: Provider<Any>,
    private val searchLocalProvider: Provider<Any>,
    private val index: Int

) : Provider<Any> {

    /**
     * Index 0 gives a DevicesDataManagerImpl, 1 gives a RegionSettingsPresenter, and any other
     * value, negative included, gives an OnboardingViewModel. A provider holding the wrong type
     * fails with ClassCastException at the cast, before anything is constructed.
     */
    override fun get(): Any {
        return when (index) {
            0 -> {
                // All nine providers are read once, in field order, before the manager is built.
                val remote = remoteProvider.get() as DevicesRemoteSource
                val accountPreferences = accountPreferencesProvider.get() as AccountPreferences
                val oldAccountPreferences = oldAccountPreferencesProvider.get() as AccountPreferencesSource
                val deviceName = deviceNameProvider.get() as DeviceNameProvider
                val loginHash = loginHashProvider.get() as AccountTokenProvider
                val commonPreferences = commonPreferencesProvider.get() as SettingsStore
                val channelKey = channelKeyProvider.get() as BrandRegion
                val regionPreferences = regionPreferencesProvider.get() as RegionPreferences
                val searchLocal = searchLocalProvider.get() as SearchHistoryDao
                // The constructor takes the old preferences before the current ones and the token
                // provider before the device name, so this argument order differs from the reads
                // above. The region preferences are passed only as their site type code.
                DevicesDataManagerImpl(
                    remote,
                    oldAccountPreferences,
                    accountPreferences,
                    loginHash,
                    deviceName,
                    commonPreferences,
                    channelKey,
                    regionPreferences.toSiteType().code,
                    searchLocal
                )
            }
            // Slots are read in declaration order. The first two both carry Schedulers, so
            // swapping them compiles and runs but changes which scheduler goes where.
            1 -> RegionSettingsPresenter(
                remoteProvider.get() as Scheduler,
                accountPreferencesProvider.get() as Scheduler,
                oldAccountPreferencesProvider.get() as NetworkMonitor,
                deviceNameProvider.get() as RegionStore,
                loginHashProvider.get() as AccountSessionClearer,
                commonPreferencesProvider.get() as PaymentDataManager,
                channelKeyProvider.get() as AccountPreferencesDataManager,
                regionPreferencesProvider.get() as DevicesDataManager,
                searchLocalProvider.get() as SettingsStore
            )
            else -> OnboardingViewModel(
                remoteProvider.get() as AccountPreferences,
                accountPreferencesProvider.get() as OnboardingUseCase,
                oldAccountPreferencesProvider.get() as AnalyticsTracker2,
                deviceNameProvider.get() as AnalyticsTracker,
                loginHashProvider.get() as HomeUseCase,
                commonPreferencesProvider.get() as ScreenContract,
                channelKeyProvider.get() as RxSettingsStore,
                regionPreferencesProvider.get() as FcmDataSource,
                searchLocalProvider.get() as Scheduler
            )
        }
    }

}
