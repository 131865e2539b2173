/*
 * Streams changes to the screen brightness setting into a Flutter EventChannel. onListen stores
 * the sink and registers the shared BrightnessObserver for the brightness settings URI. onCancel
 * clears the sink and unregisters the observer, so changes are reported only between the two
 * calls. The observer's Handler uses the main looper, so onChange runs on the main thread, where
 * Flutter expects EventSink calls.
 */
package app.brightness

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import io.flutter.plugin.common.EventChannel

class ScreenBrightnessWatcher(
    context: Activity,
    val onChange: (listener: EventChannel.EventSink) -> Unit,
) : BrightnessListenerHolder() {
    val context: Context = context

    val observer = BrightnessObserver(this, Handler(Looper.getMainLooper()))

    /** Called when a listener subscribes to screen brightness changes.  */
    val onAttach: ((listener: EventChannel.EventSink) -> Unit)? = null

    override fun onListen(o: Any?, listener: EventChannel.EventSink) {
        this.listener = listener
        // notifyForDescendants is false, so only this exact settings URI triggers the observer.
        context.contentResolver.registerContentObserver(
            Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS),
            false,
            observer
        )
        onAttach?.invoke(this.listener ?: return)
    }

    override fun onCancel(arguments: Any?) {
        listener = null
        context.contentResolver.unregisterContentObserver(observer)
    }
}
