/*
 * Runnable that defers one of several actions chosen by kind, using value as its argument. Kind 0
 * hands value to an IntCallback. Kind 2 applies an audio focus change to ExoPlayer's
 * AudioFocusManager through AudioFocusManagerAccess. Kind 3 widens a view's touch area by value
 * pixels on every side. Any other kind reports a system UI change to Flutter through the
 * PlatformPlugin's channel. target must have the type its kind expects, or the cast throws.
 */
package app.platform

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import app.callback.IntCallback

// kind selects the deferred action, value is passed to it
class DispatchTask(
    val target: Any,
    val value: Int,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                (target as IntCallback).onValue(value)
            }

            2 -> {
                // The wrapper reaches the focus manager through the enclosing-instance field of
                // target, so target has to be that inner focus listener.
                val outer = AudioFocusManagerAccess(target)

                when (value) {
                    -3, -2 -> {
                        // A -3 loss is handled like -2 only when the audio content type is 1 (speech);
                        // otherwise it goes to state 3.
                        if (value == -2 || outer.audioAttributes?.contentType == 1) {
                            // A null audioAttributes fails the content type test, so -3 then takes
                            // the state 3 branch.
                            outer.executePlayerCommand(0)
                            outer.setAudioFocusState(2)
                        } else {
                            outer.setAudioFocusState(3)
                        }
                    }

                    -1 -> {
                        // The player command -1 runs first, then focus is abandoned if held; this
                        // branch sets no state directly.
                        outer.executePlayerCommand(-1)
                        outer.abandonAudioFocusIfHeld()
                    }

                    1 -> {
                        // Here the state is set before the command runs, the reverse of the order
                        // used for -3 and -2.
                        outer.setAudioFocusState(1)
                        outer.executePlayerCommand(1)
                    }

                    else -> {
                        // Unrecognised values are only logged and change nothing.
                        com.google.android.exoplayer2.util.Log.w(
                            "AudioFocusManager",
                            "Unknown focus change type: " + value
                        )
                    }
                }
            }

            3 -> {
                val view = target as View
                val bounds = Rect()
                // getHitRect gives bounds in the parent's coordinates, which is why the delegate
                // goes on the parent. Example: a hit rect of (10, 20, 60, 70) with value 8 becomes
                // (2, 12, 68, 78). A parent that is not a View throws, and the new delegate
                // replaces any earlier one on that parent.
                view.getHitRect(bounds)
                bounds.top -= value
                bounds.bottom += value
                bounds.left -= value
                bounds.right += value
                (view.parent as View)
                    .touchDelegate = TouchDelegate(bounds, view)
            }

            else -> {
                val platformPlugin = target as io.flutter.plugin.platform.PlatformPlugin
                // Only the bit with mask 4 decides the argument. Value 2 leaves it clear and sends
                // [true], value 6 sets it and sends [false], and no result callback is registered.
                if ((value and 4) == 0) {
                    val channel = (platformPlugin).platformChannel
                    channel
                        .channel
                        .invokeMethod("SystemChrome.systemUIChange", listOf(true), null)
                } else {
                    val channel = (platformPlugin).platformChannel
                    channel
                        .channel
                        .invokeMethod("SystemChrome.systemUIChange", listOf(false), null)
                }
            }
        }
    }
}

/**
 * ExoPlayer's AudioFocusManager, whose focus listener posts kind 2: the class is package-private
 * and these members are private, so they are reached by reflection under their own names.
 */
internal class AudioFocusManagerAccess(focusListener: Any) {
    /**
     * Reads the synthetic this$0 field that an inner class keeps for its enclosing instance, which
     * here is the focus manager.
     */
    private val manager: Any = focusListener.javaClass.getDeclaredField("this\$0")
        .apply { isAccessible = true }.get(focusListener)

    /**
     * Looked up again by reflection on every read, and may be null.
     */
    val audioAttributes: com.google.android.exoplayer2.audio.AudioAttributes?
        get() = manager.javaClass.getDeclaredField("audioAttributes")
            .apply { isAccessible = true }.get(manager) as com.google.android.exoplayer2.audio.AudioAttributes?

    fun executePlayerCommand(playerCommand: Int) = invoke("executePlayerCommand", playerCommand)

    fun setAudioFocusState(audioFocusState: Int) = invoke("setAudioFocusState", audioFocusState)

    /**
     * This method takes no arguments, so it is looked up separately from invoke.
     */
    fun abandonAudioFocusIfHeld() {
        manager.javaClass.getDeclaredMethod("abandonAudioFocusIfHeld")
            .apply { isAccessible = true }.invoke(manager)
    }

    /**
     * Finds the declared method that takes a primitive int on every call and invokes it. A lookup
     * or invocation failure propagates out of run.
     */
    private fun invoke(name: String, value: Int) {
        manager.javaClass.getDeclaredMethod(name, Int::class.javaPrimitiveType)
            .apply { isAccessible = true }.invoke(manager, value)
    }
}
