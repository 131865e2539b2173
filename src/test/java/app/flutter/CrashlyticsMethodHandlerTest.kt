/*
 * Puts CrashlyticsMethodHandler on a MethodChannel of a real FlutterEngine and sends it a
 * recordError call as if from Dart. It then reads what the Crashlytics instance recorded. The
 * bridge's user ids come from a delegate built with class delegation. The engine is destroyed
 * before the asserts, and the recorded state survives that.
 */
package app.flutter

import android.app.Application
import app.bridge.FlutterChannel
import com.google.firebase.crashlytics.FirebaseCrashlytics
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

/** A Flutter error sent on the Crashlytics channel is recorded with Flutter's frames. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrashlyticsMethodHandlerTest {
    @Test
    fun flutterErrorIsRecordedWithItsReasonAndFrames() {
        // Emptied first, because the Crashlytics instance is shared between tests.
        val crashlytics = FirebaseCrashlytics.getInstance().also { it.recordedExceptions.clear() }
        // Only the two id getters are overridden; every other member goes to the not-implemented
        // bridge.
        val delegate = object : FlutterBridgeHandler by NotImplementedBridge.create() {
            override fun getSub() = "u1"
            override fun getEcSub() = "sub"
        }
        val channel = FlutterChannel.FLUTTER_FIREBASE_CRASHLYTICS_CHANNEL.channelName
        val engine = FlutterEngine(RuntimeEnvironment.getApplication())
        MethodChannel(engine.dartExecutor, channel).setMethodCallHandler(CrashlyticsMethodHandler(delegate, Trace("t")))
        engine.lifecycleChannel.appIsResumed()

        // The second frame carries only a method name, so the defaults used for missing fields can
        // be checked.
        val reply = DartSide.invoke(
            channel, "Crashlytics#recordError",
            """{"exception":"E","reason":"R","stackTraceElements":[{"file":"a.dart","method":"m","class":"C","line":"7"},{"method":"n"}]}"""
        )
        engine.destroy()

        // A successful call replies with null.
        assertEquals(null, reply)
        val recorded = crashlytics.recordedExceptions.single()
        assertEquals("FlutterError - E. Error thrown R", recorded.message)
        // The line "7" is parsed to 7. A frame with no file, class or line gets "", "" and -1.
        assertEquals(
            listOf(StackTraceElement("C", "m", "a.dart", 7), StackTraceElement("", "n", "", -1)),
            recorded.stackTrace.toList()
        )
        // The user id is taken from `getSub` ("u1"), not from `getEcSub`.
        assertEquals("u1", crashlytics.userId)
        // The custom key repeats the reason with "Thrown" in front, where the exception message
        // starts with "FlutterError -".
        assertEquals("Thrown E. Error thrown R", crashlytics.customKeys["flutter_error_reason"])
    }
}
