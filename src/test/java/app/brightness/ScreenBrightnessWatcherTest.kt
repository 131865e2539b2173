/*
 * A ScreenBrightnessWatcher is set as the stream handler of the "brightness" event channel on a
 * FlutterEngine. The test, acting as the Dart side, sends listen and then cancel, changing the
 * brightness setting after each. Events sent to Dart are read back from DartSide's record,
 * filtered to this channel.
 */
package app.brightness

import android.app.Application
import android.os.Looper
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.DartSide
import io.flutter.plugin.common.EventChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Brightness changes reach a listening Dart side on an event channel, and stop once it cancels. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreenBrightnessWatcherTest {
    @Test
    fun changesAreSentWhileDartListens() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val resolver = activity.contentResolver
        // The lambda reads the current brightness setting and sends it on the sink, so each event
        // carries the value just written.
        val watcher = ScreenBrightnessWatcher(activity) { sink ->
            sink.success(Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS))
        }
        val engine = FlutterEngine(activity)
        EventChannel(engine.dartExecutor, "brightness").setStreamHandler(watcher)
        engine.lifecycleChannel.appIsResumed()
        // Clears earlier traffic, so events() sees only what follows.
        DartSide.clearSent()
        fun events() = DartSide.sent().filter { it.channel == "brightness" }.map { it.arguments }

        DartSide.invoke("brightness", "listen", null)
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 80)
        shadowOf(Looper.getMainLooper()).idle()
        // After listen, writing 80 and idling the looper sends exactly one event with 80.
        assertEquals(listOf<Any?>(80), events())

        DartSide.invoke("brightness", "cancel", null)
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 20)
        shadowOf(Looper.getMainLooper()).idle()
        // After cancel, writing 20 sends nothing, so the record still holds only 80.
        assertEquals(listOf<Any?>(80), events())
        engine.destroy()
    }
}
