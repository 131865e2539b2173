/*
 * Replies to a Flutter method call with the given map as success, unchanged.
 */
package app.flutter.container

import io.flutter.plugin.common.MethodChannel

class MapSuccessForwarderC(
    private val callback: MethodChannel.Result
) : (Map<*, *>) -> Unit {

    override fun invoke(map: Map<*, *>) {
        callback.success(map)
    }
}
