/*
 * Lists the video autoplay choices, pairing each stored setting with a label resource and a
 * mutable selected flag that is shared through the enum constant.
 */
package app.settings

import androidx.annotation.StringRes
import com.quamenix.data.preferences.entity.VideoSetting
import com.norvovel.R

enum class VideoAutoPlaySetting(val setting: VideoSetting, @StringRes val label: Int, var selected: Boolean = false) {

    PLAY_AUTO(VideoSetting.PLAY_AUTO, R.string.text_video_auto_play_always_play),
    PLAY_WIFI(VideoSetting.PLAY_WIFI, R.string.text_video_auto_play_play_when_connected_to_wifi),
    PLAY_OFF(VideoSetting.PLAY_OFF, R.string.text_video_auto_play_do_not_play);

    /**
     * True only for PLAY_OFF, the constant declared last, so reordering the constants moves it.
     */
    val isLast: Boolean get() = ordinal == ENUM_SIZE - 1

    companion object {
        private val ENUM_SIZE = values().size
    }
}
