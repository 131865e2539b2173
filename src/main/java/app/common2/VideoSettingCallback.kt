package app.common2

import com.quamenix.data.preferences.entity.VideoSetting
import um.i_2
import um.j_2

/*Flutter视频设置回调*/
class VideoSettingCallback(flutterResult: i_2) : (VideoSetting) -> Unit {

    private val flutterResult: j_2.d_2 = flutterResult

    /**
     * Replies to Flutter with the chosen setting's id.
     */
    override fun invoke(videoSetting: VideoSetting) {
        flutterResult.success(videoSetting.id)
    }
}
