/*
 * Checks how PlatformMethodHandler routes calls from Dart to a FlutterBridgeHandler delegate and
 * what answers Dart gets back. The handler is registered on the main channel of a fresh
 * FlutterEngine for each call. Each test builds its delegate by delegating to
 * NotImplementedBridge.create() and overriding only the members under test, so every other method
 * keeps that bridge's behaviour. The dart helper creates the engine, registers the handler,
 * resumes the lifecycle, invokes the method and then destroys the engine. Errors are compared by
 * their toString form, built by the error helper with an empty code and null details.
 */
package app.flutter

import android.app.Application
import app.bridge.FlutterChannel
import app.flutter.PlatformMethodHandler.RemoteConfigHandler
import app.flutter.PlatformMethodHandler.VersionHandler
import com.google.firebase.perf.metrics.Trace
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.DartSide
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The main channel's dispatch and the rules of its answers, as Dart sees them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlatformMethodHandlerTest {
    /**
     * Both the handler's registration and every DartSide.invoke use this name, so each call lands
     * on the handler under test.
     */
    private val main = FlutterChannel.FLUTTER_MAIN_CHANNEL.channelName

    /**
     * Returns what DartSide reports for the call: the success value, a MethodChannel.Error, or
     * MethodChannel.NOT_IMPLEMENTED. json, when given, is the call's arguments as a JSON string.
     * Because the engine is new on every call, no handler or channel state carries over between
     * calls.
     */
    private fun dart(delegate: FlutterBridgeHandler, method: String, json: String? = null): Any? {
        val engine = FlutterEngine(RuntimeEnvironment.getApplication())
        MethodChannel(engine.dartExecutor, main).setMethodCallHandler(PlatformMethodHandler(delegate, Trace("test")))
        engine.lifecycleChannel.appIsResumed()
        // also destroys the engine only after the answer has been taken, so the answer is still
        // returned.
        return DartSide.invoke(main, method, json).also { engine.destroy() }
    }

    /**
     * Tests compare toString forms, so any difference in code, message or details fails the
     * assertion.
     */
    private fun error(message: String) = MethodChannel.Error("", message, null).toString()

    @Test
    fun emptyTextsAndCountriesAreErrorsButAFalseConfigValueIsAnAnswer() {
        val delegate = object : FlutterBridgeHandler by NotImplementedBridge.create() {
            override fun getVersionText(versionText: VersionHandler) = versionText("")
            override fun getCurrentCountryAndLanguage(result: (Map<String, String>) -> Unit) = result(emptyMap())
            // Answers false for the key "flag" and null for any other key. The assertions below
            // show that false reaches Dart as a value, while null becomes the "Invalid
            // remoteConfigKey" error.
            override fun getRemoteConfigAsync(key: String, onSuccess: RemoteConfigHandler) =
                onSuccess(if (key == "flag") false else null)
        }
        assertEquals(error("Version text is null or Empty"), dart(delegate, "getVersionText").toString())
        assertEquals(error("get country is empty or null"), dart(delegate, "getCurrentCountryAndLanguage").toString())
        // remoteConfigKey is read from the JSON arguments.
        assertEquals(false, dart(delegate, "getRemoteConfig", """{"remoteConfigKey":"flag"}"""))
        assertEquals(error("Invalid remoteConfigKey"), dart(delegate, "getRemoteConfig", """{"remoteConfigKey":"x"}""").toString())
    }

    @Test
    fun methodNamesMatchWholeAndExactly() {
        val delegate = object : FlutterBridgeHandler by NotImplementedBridge.create() {
            override fun getSessionId() = "s1"
        }
        assertEquals("s1", dart(delegate, "getSessionId"))
        // Matching is case sensitive: the lowercased name falls through to not implemented, and so
        // does the empty name.
        assertEquals(MethodChannel.NOT_IMPLEMENTED, dart(delegate, "getsessionid"))
        assertEquals(MethodChannel.NOT_IMPLEMENTED, dart(delegate, ""))
    }

    /** Dart's getSub and sendGAUserProperty reach the members the screens implement under those names. */
    @Test
    fun subAndUserPropertyReachTheScreensMembers() {
        val properties = mutableListOf<Pair<String, String>>()
        val delegate = object : FlutterBridgeHandler by NotImplementedBridge.create() {
            override fun getSub() = "member-sub"
            override fun setUserProperty(propertyName: String, propertyValue: String) {
                properties += propertyName to propertyValue
            }
        }
        assertEquals("member-sub", dart(delegate, "getSub"))
        // The argument's name and value arrive as propertyName and propertyValue.
        dart(delegate, "sendGAUserProperty", """{"name":"tier","value":"gold"}""")
        assertEquals(listOf("tier" to "gold"), properties)
    }

    /** A value the screen has, a call it answers itself and an action without arguments reach its members. */
    @Test
    fun valuesCallsAndActionsReachTheScreensMembers() {
        var cartOpened = false
        val delegate = object : FlutterBridgeHandler by NotImplementedBridge.create() {
            override fun getSelectedTab() = "wishlist"
            // This member answers through the MethodChannel.Result itself, so the delegate, not
            // the handler, sends the success.
            override fun getDeviceToken(result: MethodChannel.Result) = result.success("token-1")
            override fun openCart() { cartOpened = true }
        }
        assertEquals("wishlist", dart(delegate, "getSelectedTab"))
        assertEquals("token-1", dart(delegate, "getDeviceToken"))
        // An action with no return value is answered with null, after its override has run.
        assertEquals(null, dart(delegate, "openCart"))
        assertEquals(true, cartOpened)
    }

    /** A call waiting for its result is answered even where the screen does not implement it. */
    @Test
    fun unimplementedCallWithAResultIsAnswered() {
        // The bridge is used unchanged here, and the call comes back as NOT_IMPLEMENTED rather
        // than being left without an answer.
        assertEquals(MethodChannel.NOT_IMPLEMENTED, dart(NotImplementedBridge.create(), "getAllSearchHistory"))
    }
}
