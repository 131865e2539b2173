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
    /**
     * Dispatches on kind; a kind value with no branch of its own, such as 1, falls through to the
     * system UI branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                (target as IntCallback).onValue(value)
            }

            2 -> {
                val outer = (target as com.google.android.exoplayer2.c_2.a_2).`this$0`

                // Negative values are focus losses and positive values are gains; anything else is
                // only logged.
                when (value) {
                    -3, -2 -> {
                        // A -3 loss is handled like -2 only when outer.d has a equal to 1;
                        // otherwise it goes to state 3.
                        if (value == -2 || outer.d?.a == 1) {
                            outer.b(0)
                            outer.d(2)
                        } else {
                            outer.d(3)
                        }
                    }

                    -1 -> {
                        outer.b(-1)
                        outer.a()
                    }

                    1 -> {
                        outer.d(1)
                        outer.b(1)
                    }

                    else -> {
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
                view.getHitRect(bounds)
                // Grows the hit rect by value pixels on every side, e.g. a 40x40 view with value
                // 10 becomes 60x60.
                bounds.top -= value
                bounds.bottom += value
                bounds.left -= value
                bounds.right += value
                (view.parent as View)
                    .touchDelegate = TouchDelegate(bounds, view)
            }

            else -> {
                // Bit 4 set in value sends false to the channel, and clear sends true.
                val platformPlugin = (target as io.flutter.plugin.platform.d_2).b
                if ((value and 4) == 0) {
                    val channel = (platformPlugin).b_5
                    channel
                        .methodChannel
                        .invokeMethod("SystemChrome.systemUIChange", listOf(true), null)
                } else {
                    val channel = (platformPlugin).b_5
                    channel
                        .methodChannel
                        .invokeMethod("SystemChrome.systemUIChange", listOf(false), null)
                }
            }
        }
    }
}
