/*
 * Adapts a Kotlin function taking a VideoSetting into a reply on a Flutter method channel.
 */
package app.common2

import com.quamenix.data.preferences.entity.VideoSetting
import io.flutter.plugin.common.MethodChannel

/*Flutter视频设置回调*/
class VideoSettingCallback(flutterResult: MethodChannel.Result) : (VideoSetting) -> Unit {

    private val flutterResult: MethodChannel.Result = flutterResult

    override fun invoke(videoSetting: VideoSetting) {
        // Replies with the setting's id rather than the setting object itself.
        flutterResult.success(videoSetting.id)
    }
}
