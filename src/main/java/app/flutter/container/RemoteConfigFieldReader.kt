/*
 * Looks up a property of the remote config model by its exact name using Kotlin reflection and
 * passes that property's value to the handler. A key that matches no property passes null.
 */
package app.flutter.container

import app.flutter.PlatformMethodHandler.RemoteConfigHandler
import com.dorritor.ja.catalogue.screen.common.businessmodel.FlutterRemoteConfigBusinessModel
import kotlin.reflect.full.memberProperties

class RemoteConfigFieldReader(
    private val key: String,
    private val onResult: RemoteConfigHandler
) : (FlutterRemoteConfigBusinessModel) -> Unit {

    override fun invoke(remoteConfig: FlutterRemoteConfigBusinessModel) {
        val property = FlutterRemoteConfigBusinessModel::class.memberProperties.find { it.name == key }
        val value = property?.get(remoteConfig)
        onResult(value)
    }
}
