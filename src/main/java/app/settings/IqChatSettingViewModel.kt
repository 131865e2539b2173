/*
 * Exposes the analytics tracker and a subject that sends each chosen chat setting item to its
 * current subscribers.
 */
package app.settings

import analytics.AnalyticsTracker2
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.subjects.PublishSubject

class IqChatSettingViewModel(
    val firebaseAnalyticsManager: AnalyticsTracker2
) : ViewModel() {
    val settingSubject = PublishSubject.create<IqChatSettingItem>()
}
