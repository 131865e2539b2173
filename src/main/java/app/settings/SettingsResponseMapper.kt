/*
 * Converts a raw response into either consent settings or a notification settings model, choosing
 * the branch by the id given at construction.
 */
package app.settings

import app.api.Converter
import com.quamenix.data.common.entity.SPAResponseT
import com.quamenix.data.setting.entity.DeviceConsentSettings
import com.quamenix.data.setting.entity.DeviceSettings
import notification.DeliverySegment
import notification.NotificationSettingsBusinessModel

class SettingsResponseMapper(val id: Int) : Converter<Any?, Any?> {
    override fun convert(input: Any?): Any =
        when (id) {
            // With id 0, a null result becomes an empty DeviceConsentSettings.
            0 -> {
                (input as SPAResponseT<DeviceConsentSettings>).result
                    ?: DeviceConsentSettings()
            }
            else -> {
                (input as SPAResponseT<DeviceSettings>).result
                    ?.deliverySegments
                    ?.map {
                        // Any other id, for example 1, maps each segment to its id and enabled
                        // flag. A null result or segment list gives a model with an empty list.
                        DeliverySegment(it.deliverySegmentId, it.isEnabled)
                    }
                    .orEmpty()
                    .let { NotificationSettingsBusinessModel(it) }
            }
        }
}
