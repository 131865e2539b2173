/*
 * Builds the settings map sent back to Flutter from a pair of a video setting and read message
 * ids. It adds values read from the view model's useCase4 and a JSON string of normalized orders,
 * then hands the map to callback.
 */
package app.common2

import app.log.Logger
import com.quamenix.data.preferences.entity.VideoSetting
import com.google.gson.Gson
import com.dorritor.ja.catalogue.screen.common.FlutterSingleContainerViewModel

class FlutterSettingsCallback(
    private val viewModel: FlutterSingleContainerViewModel,
    private val callback: (Map<String, Any?>) -> Unit,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        val settings = result as Pair<VideoSetting, List<String?>>
        viewModel.apply {
            val videoSetting: VideoSetting = settings.first
            callback(
                mapOf(
                    "videoPlayBackSetting" to videoSetting.id,
                    "shouldShowFloorMapToolTip" to useCase4.shouldShowFloorMapToolTip(),
                    "preferredGenderKey" to useCase4.getPreferredGenderKey(),
                    "readMessageIds" to settings.second,
                    "orderHistory" to try {
                        // Only the first ten orders are serialised, and a shorter list is taken
                        // whole. Any exception while reading or serialising sends an empty string
                        // instead of failing the whole map.
                        Gson().toJson(useCase4.getNormalizedOrders().take(10))
                    } catch (e: Exception) {
                        Logger.logger.logVerbose("data migration order json data exception!")
                        ""
                    }
                )
            )
        }
    }
}
