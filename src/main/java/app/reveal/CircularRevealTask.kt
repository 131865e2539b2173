/*
 * Runnable that either hands duration to an audio renderer listener or starts a circular reveal on
 * a view, depending on kind. target must match kind, or the cast throws ClassCastException when
 * run() executes.
 */
package app.reveal

import android.animation.Animator
import android.view.View
import android.view.ViewAnimationUtils
import com.google.android.exoplayer2.audio.AudioRendererEventListener

class CircularRevealTask(
    private val target: Any,
    private val kind: Int, // 0: forward the value to an audio listener, else circular reveal
    private val duration: Long
) : Runnable {

    override fun run() {
        when (kind) {
            // duration is passed to onAudioPositionAdvancing as its only argument.
            0 -> {
                val exo = target as AudioRendererEventListener
                exo.onAudioPositionAdvancing(duration)
            }
            else -> {
                val view = target as View
                // If the view is detached, nothing happens: the view stays hidden and no animation
                // starts.
                if (view.isAttachedToWindow) {
                    view.visibility = View.VISIBLE
                    val cx = view.width / 2
                    val cy = view.height / 2
                    // The reveal is centred in the view and grows from radius 0 to the larger
                    // side. For example, a 200x100 view gives centre (100, 50) and end radius 200.
                    val animator: Animator = ViewAnimationUtils.createCircularReveal(
                        view, cx, cy, 0f,
                        Math.max(view.width, view.height).toFloat()
                    )
                    animator.duration = duration
                    animator.start()
                }
            }
        }
    }
}
