/*
 * Handles a debounced autoplay choice. It records the choice in analytics, saves it through
 * commonPreferencesDataManager, and once the save completes runs ActionRunnable on the main
 * thread. The subscription joins the fragment's disposables10, so leaving the view cancels a
 * pending save callback.
 */
package app.preferences.ui

import account.ActionRunnable
import app.settings.VideoAutoPlaySetting
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo

class VideoSettingSelectedHandler(private val fragment: VideoSettingFragment) : (VideoAutoPlaySetting) -> Unit
{
    override fun invoke(autoPlaySetting: VideoAutoPlaySetting)
    {
        // The companion object is empty; the block uses only the fragment passed in.
        VideoSettingFragment.run {
              // The analytics value is set before the save starts, so it is recorded even if the
              // save fails.
              fragment.viewModel.firebaseAnalyticsManager.setVideoAutoplaySetting(autoPlaySetting.setting)
            fragment.commonPreferencesDataManager.setVideoSetting(autoPlaySetting.setting)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(ActionRunnable(20, autoPlaySetting, fragment))
                    .subscribe()
                    .addTo(fragment.disposables10)
        }
    }
}
