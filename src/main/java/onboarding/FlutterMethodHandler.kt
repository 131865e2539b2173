/*
 * Routes onboarding method calls from Flutter to a bridge delegate and answers each on the given
 * result, sending any name it doesn't handle to the base handler. Most cases answer at once,
 * either with the delegate's return value or with null after a side effect. The CCPA, device hash
 * and device token cases instead hand the result, or a wrapper around it, to the delegate, which
 * answers later.
 */
package onboarding

import app.bridge.WebBridgeMethod
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import com.google.firebase.perf.metrics.Trace
import com.google.gson.JsonSyntaxException
import app.flutter.FlutterBridgeHandler
import app.flutter.PlatformMethodHandler
import app.json.JsonParser

class FlutterMethodHandler(private val bridgeHandler: FlutterBridgeHandler, trace: Trace) :
    PlatformMethodHandler(bridgeHandler, trace) {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (PlatformMethodHandler.resolveMethod(call)) {
            // The delegate receives the result and must answer it itself, so nothing is sent from
            // here.
            WebBridgeMethod.CCPA_CONTINUE_BUTTON_CLICKED -> bridgeHandler.onCcpaContinueButtonClicked(result)
            WebBridgeMethod.GET_SESSION_ID -> result.success(bridgeHandler.getSessionId())
            // DeviceHashCallback turns a null or empty hash into an error reply.
            WebBridgeMethod.GET_DEVICE_HASH -> bridgeHandler.getDeviceHash(DeviceHashCallback(result))

            WebBridgeMethod.GET_DEVICE_TOKEN -> {
                bridgeHandler.getDeviceToken(result)
            }

            WebBridgeMethod.GET_DEVICE_NAME -> {
                result.success(bridgeHandler.getDeviceName())
            }

            WebBridgeMethod.SAVE_ONBOARDING_COMPLETION -> {
                // Each list or map arrives as a JSON string, and malformed JSON yields an empty
                // collection instead of failing the call.
                val jsonParser = JsonParser()
                val genderList = try {
                    jsonParser.parse(List::class.java, call.argument<String?>("genderList"))
                } catch (e: JsonSyntaxException) {
                    emptyList<String>()
                }
                val categoryList = try {
                    jsonParser.parse(List::class.java, call.argument<String?>("categoryList"))
                } catch (e: JsonSyntaxException) {
                    emptyList<String>()
                }
                val fashionTasteMap = try {
                    jsonParser.parse(Map::class.java, call.argument<String?>("fashionTasteMap"))
                } catch (e: JsonSyntaxException) {
                    emptyMap<String, List<String>>()
                }
                // Any null parse result becomes an empty list or map before the delegate is
                // called.
                bridgeHandler.saveOnboardingCompletion(
                    (genderList ?: emptyList<String>()) as List<String>,
                    (categoryList ?: emptyList<String>()) as List<String>,
                    (fashionTasteMap ?: emptyMap<String, List<String>>()) as Map<String, List<String>>
                )
                // Success is sent only after the save call to the delegate returns.
                result.success(null)
            }

            WebBridgeMethod.GET_SHOULD_MIGRATE_CONSENT_FLAG -> {
                result.success(bridgeHandler.getShouldMigrateConsentFlag())
            }

            WebBridgeMethod.SET_SHOULD_MIGRATE_CONSENT_FLAG -> {
                val shouldMigrateConsentFlag = call.argument<Boolean>("shouldMigrateConsentFlag")
                // A missing flag leaves the stored value untouched, yet the call still reports
                // success.
                if (shouldMigrateConsentFlag != null) {
                    bridgeHandler.setShouldMigrateConsentFlag(shouldMigrateConsentFlag)
                }
                result.success(null)
            }

            // Flutter receives whatever the delegate returns.
            WebBridgeMethod.IS_EXISTING_USER_FOR_KR -> {
                result.success(bridgeHandler.isExistingUserForKR())
            }

            // The onboarding screen's other calls: the consent banner, the session id Flutter
            // keeps, whether Flutter is on its first page (the back handler reads it), and a page
            // opened in the web view.
            WebBridgeMethod.SHOW_OT_BANNER -> {
                // No arguments are read, and the reply is null once the banner call returns.
                bridgeHandler.showOneTrustBanner()
                result.success(null)
            }

            WebBridgeMethod.SAVE_SESSION_ID -> {
                // Missing arguments here and below fall back to an empty string or false instead
                // of failing the call.
                bridgeHandler.saveSessionId(call.argument<String>("sessionId") ?: "")
                result.success(null)
            }

            WebBridgeMethod.TOGGLE_NATIVE_SYSTEM_BACK -> {
                bridgeHandler.toggleNativeSystemBack(call.argument<Boolean>("isFirstLoad") ?: false)
                result.success(null)
            }

            WebBridgeMethod.OPEN_ROUTE -> {
                bridgeHandler.openRoute(
                    call.argument<String>("url") ?: "",
                    call.argument<Boolean>("isDark") ?: false,
                    call.argument<Boolean>("isPush") ?: false,
                    call.argument<Boolean>("isFirstLoad") ?: false,
                    call.argument<String>("title") ?: ""
                )
                result.success(null)
            }

            else -> super.onMethodCall(call, result)
        }
    }
}
