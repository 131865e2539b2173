/*
 * Builds one of several bindings chosen by an integer index: either a news file path under the
 * app's files directory, or a new view model that wraps a single dependency taken from the lazy.
 * get() maps indices 0 and 1 to provideFilePath() and 2 through 10 to specific view models; any
 * other value builds OrderAndPickViewModel. The lazy's value is cast to the type the chosen branch
 * expects, so the index and the lazy's content must be wired together.
 */
package ui

import android.app.Application
import analytics.AnalyticsTracker2
import app.consent2.RemoteConfigUseCase
import app.consent2.RemoteConfigViewModel
import app.common2.ResourceProvider
import app.affiliate.AffiliateMessageViewModel
import app.affiliate.AffiliateUseCase
import app.network.NetworkUseCase
import app.network.NetworkUseCaseViewModel
import app.entitymap.AnalyticsViewModel
import app.orderpick.OrderAndPickViewModel
import app.settings.IqChatSettingViewModel
import app.settings.VideoAutoPlaySettingViewModel
import app.settings2.RegionSettingsView
import app.webview.SwitchPreferenceUseCase
import app.webview.SwitchViewModel
import com.dorritor.ja.catalogue.screen.countryswitcher.CountrySwitcherViewModel
import hj.SettingsRepository
import hj.SettingsViewModel
import np.Lazy
import dm.Provider
import uc.NullChecks

// dependency8 selects which binding get() builds.
class NewsAndViewModelProvider(
    val dependency1: Lazy<*>,
    val dependency8: Int
) : Provider<Any> {

    /**
     * Index 0 yields the files directory path followed by /news.json. Any other index, including
     * 1, yields the same directory followed by /newsId.json.
     */
    fun provideFilePath(): String {
        return when (dependency8) {
            0 -> {
                val application = dependency1.get() as Application
                val path = application.filesDir.path + "/news.json"
                NullChecks.checkProvided(path)
                path
            }
            else -> {
                val application = dependency1.get() as Application
                val path = application.filesDir.path + "/newsId.json"
                NullChecks.checkProvided(path)
                path
            }
        }
    }

    override fun get(): Any {
        // Nothing is cached here; every get() builds a new view model or computes the path again.
        return when (dependency8) {
            0 -> provideFilePath()
            1 -> provideFilePath()
            2 -> {
                val _iq_chatModel = dependency1.get() as AnalyticsTracker2
                IqChatSettingViewModel(_iq_chatModel)
            }
            3 -> {
                val _video_autoplayModel = dependency1.get() as AnalyticsTracker2
                VideoAutoPlaySettingViewModel(_video_autoplayModel)
            }
            4 -> {
                val _settings = dependency1.get() as SettingsRepository
                SettingsViewModel(_settings)
            }
            5 -> {
                val _regionModel = dependency1.get() as RegionSettingsView
                CountrySwitcherViewModel(_regionModel)
            }
            6 -> {
                val _affiliate = dependency1.get() as AffiliateUseCase
                AffiliateMessageViewModel(_affiliate)
            }
            7 -> {
                val _remote = dependency1.get() as RemoteConfigUseCase
                RemoteConfigViewModel(_remote)
            }
            8 -> {
                val _network = dependency1.get() as NetworkUseCase
                NetworkUseCaseViewModel(_network)
            }
            9 -> {
                val _analyticsModel = dependency1.get() as AnalyticsTracker2
                AnalyticsViewModel(_analyticsModel)
            }
            10 -> {
                val _switchModel = dependency1.get() as SwitchPreferenceUseCase
                SwitchViewModel(_switchModel)
            }
            else -> {
                // Reached for 11 and for every other unlisted index, including negative ones, so
                // an unexpected index lands here and then relies on the lazy holding a
                // ResourceProvider.
                val _resourceModel = dependency1.get() as ResourceProvider
                OrderAndPickViewModel(_resourceModel)
            }
        }
    }
}
