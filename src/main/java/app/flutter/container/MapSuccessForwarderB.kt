package app.flutter.container

import app.flutter.channel.FlutterChannel.FlutterResultCallback

/**
 * Passes the map through unchanged as the Flutter call's success value.
 */
class MapSuccessForwarderB(
    private val callback: FlutterResultCallback
) : (Map<*, *>) -> Unit {

    override fun invoke(map: Map<*, *>) {
        callback.success(map)
    }
}
