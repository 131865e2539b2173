package app.flutter

import app.log.Logger
import io.flutter.plugin.common.MethodChannel
import java.lang.reflect.Proxy

/**
 * A [FlutterBridgeHandler] whose every method only logs that it is not implemented, as the bridge
 * methods of FlutterBridgeFragment and BaseFlutterActivity do. A host delegates to it the methods it
 * does not implement; a getter answers false, 0, an empty text or collection, or null, and a call
 * that takes a MethodChannel.Result is answered notImplemented().
 */
object NotImplementedBridge {
    @JvmStatic
    fun create(): FlutterBridgeHandler = Proxy.newProxyInstance(
        FlutterBridgeHandler::class.java.classLoader,
        arrayOf(FlutterBridgeHandler::class.java)
    ) { proxy, method, args ->
        when (method.name) {
            "toString" -> return@newProxyInstance "NotImplementedBridge"
            "hashCode" -> return@newProxyInstance System.identityHashCode(proxy)
            "equals" -> return@newProxyInstance proxy === args?.get(0)
        }
        Logger.setTag("flutter-android")
        Logger.logError("${method.name} is not implemented in the subclass.")
        // A Dart call waiting for a result is told so.
        args?.filterIsInstance<MethodChannel.Result>()?.forEach { it.notImplemented() }
        when (method.returnType) {
            java.lang.Boolean.TYPE -> false
            java.lang.Integer.TYPE -> 0
            String::class.java -> ""
            List::class.java -> emptyList<Any>()
            Map::class.java -> emptyMap<Any, Any>()
            else -> null
        }
    } as FlutterBridgeHandler
}
