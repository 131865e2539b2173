/*
 * Bundles region preferences, two analytics trackers and a settings store for the settings menu.
 * Its subject sends each chosen menu item to current subscribers.
 */
package app.settings

import analytics.AnalyticsTracker
import analytics.AnalyticsTracker2
import androidx.lifecycle.ViewModel
import app.account4.RegionPreferences
import app.account4.RxSettingsStore
import io.reactivex.rxjava3.subjects.PublishSubject

class SettingsMenuViewModel(
    val regionPreferences: RegionPreferences,
    val firebaseAnalyticsManager: AnalyticsTracker2,
    val appsFlyerManager: AnalyticsTracker,
    val commonPreferencesDataManager: RxSettingsStore
) : ViewModel() {
    val menuSubject = PublishSubject.create<SettingsMenuItem>()
}
