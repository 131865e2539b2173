package onboarding

import com.dorritor.ja.catalogue.screen.common.businessmodel.FlutterRemoteConfigBusinessModel
import app.flutter.PlatformMethodHandler
import kotlin.reflect.full.memberProperties

class RemoteConfigHandler(
    private val configKey: String,
    private val callback: PlatformMethodHandler.RemoteConfigHandler
) : (FlutterRemoteConfigBusinessModel) -> Unit {
    /**
     * The property is matched by name through reflection, so renaming a model property changes
     * which keys resolve.
     */
    override fun invoke(p1: FlutterRemoteConfigBusinessModel) {
        // Reads the property whose name matches configKey, or null when there is none
        val booleanValue =
            FlutterRemoteConfigBusinessModel::class.memberProperties.find { it.name == configKey }?.get(p1)
        callback.invoke(booleanValue)
    }
}
