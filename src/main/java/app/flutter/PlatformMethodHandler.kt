package app.flutter

import app.feature.NumberProvider
import app.log.Logger
import com.quamenix.data.order.entity.OrderStatusOrder
import com.google.firebase.perf.metrics.Trace
import com.google.gson.reflect.TypeToken
import com.dorritor.ja.catalogue.ext.isNotNullOrEmpty
import messaging.FlutterChannel.MethodCallHandler
import messaging.FlutterResult
import messaging.MethodCall

/**
 * <p>
 * Handles the method calls coming from Flutter on the main channel.
 */

open class PlatformMethodHandler(
    private val delegate: NumberProvider,
    private val trace: Trace
) : MethodCallHandler {

    /**
     * Type of a list of [OrderStatusOrder], used to deserialise it with Gson.
     */
    private val orderStatusOrderListType = object : TypeToken<List<OrderStatusOrder>>() {}

    /**
     * No method is handled here, so every call from the main channel gets a not-implemented reply.
     */
    override fun onMethodCall(call: MethodCall, result: FlutterResult) {
        result.notImplemented()
    }

    /**
     * Adapts a result callback for country data, treating a null or empty map as an error.
     */
    class CountryResultHandler(result: FlutterResult) : (Map<*, *>?) -> Unit {
        private val result = result
        override fun invoke(countries: Map<*, *>?) {
            // An empty map counts as a failure, the same as null, so Flutter never receives an
            // empty success.
            if (countries.isNullOrEmpty()) {
                result.error("", "get country is empty or null", null)
            } else {
                result.success(countries)
            }
        }
    }

    /**
     * Forwards the version text, turning null or an empty string into an error reply.
     */
    class VersionHandler(result: FlutterResult) : (String?) -> Unit {
        private val result = result
        override fun invoke(text: String?) {
            if (text.isNotNullOrEmpty()) {
                result.success(text)
            } else {
                result.error("", "Version text is null or Empty", null)
            }
        }
    }

    /**
     * Forwards the device hash, turning null or an empty string into an error reply.
     */
    class DeviceHashHandler(result: FlutterResult) : (String?) -> Unit {
        private val result = result
        override fun invoke(deviceHash: String?) {
            if (deviceHash.isNotNullOrEmpty()) {
                result.success(deviceHash)
            } else {
                result.error("", "DeviceHash is null or Empty", null)
            }
        }
    }

    /**
     * Forwards the instance ID, turning null or an empty string into an error reply.
     */
    class FirebaseIdHandler(result: FlutterResult) : (String?) -> Unit {
        private val result = result
        override fun invoke(firebaseInstanceId: String?) {
            if (firebaseInstanceId.isNotNullOrEmpty()) {
                result.success(firebaseInstanceId)
            } else {
                result.error("", "Firebase Instance ID is null or Empty", null)
            }
        }
    }

    /**
     * Completes the call with a null success value, for calls that return no data.
     */
    class EmptySuccessHandler(result: FlutterResult) : () -> Unit {
        private val result = result
        override fun invoke() {
            result.success(null)
        }
    }

    /**
     * Reports the given message as an error with an empty error code and no details.
     */
    class ErrorMessageHandler(result: FlutterResult) : (String) -> Unit {
        private val result = result
        override fun invoke(msg: String) {
                result.error("", msg, null)
        }
    }

    class MigrateDataSuccessHandler(result: FlutterResult) : (Map<*, *>) -> Unit {
        private val result = result
        override fun invoke(data: Map<*, *>) {
            result.success(data)
        }
    }

    /**
     * Unlike the other handlers, a null map is still sent as a success, so Flutter must handle
     * null data.
     */
    class MigrateDataHandler(result: FlutterResult) : (Map<*, *>?) -> Unit {
        private val result = result
        override fun invoke(returnData: Map<*, *>?) {
            Logger.tag("flutter-android")
            Logger.logVerbose("getMigrateData return data: $returnData")
            result.success(returnData)
        }
    }

    class RemoteConfigHandler(result: FlutterResult) : (Any?) -> Unit {
        private val result = result
        override fun invoke(remoteConfigValue: Any?) {
            // Only null is rejected; any non-null value, even empty or false, is passed through.
            if (remoteConfigValue != null) {
                result.success(remoteConfigValue)
            } else {
                result.error("", "Invalid remoteConfigKey", null)
            }
        }
    }

}
