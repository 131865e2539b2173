/*
 * Glide transition that cross-fades from the ImageView's current drawable to the newly loaded one
 * over 400 ms. It installs a two-layer TransitionDrawable at once and starts the fade either
 * immediately or after durationMillis on the main looper.
 */
package app.common

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.bumptech.glide.request.transition.Transition

class CrossFadeTransition : Transition<Drawable> {

    var durationMillis: Long

    /**
     * Long.MIN_VALUE is not positive, so this constructor fades without delay.
     */
    constructor() : this(Long.MIN_VALUE)

    constructor(durationMillis: Long) {
        this.durationMillis = durationMillis
    }

    override fun transition(current: Drawable, adapter: Transition.ViewAdapter): Boolean {
        // A view with no drawable fades in from transparent.
        val oldDrawable: Drawable = (adapter.view as ImageView).drawable ?: ColorDrawable(Color.TRANSPARENT)
        val drawableArray = arrayOf(oldDrawable, current)
        val transitionDrawable = TransitionDrawable(drawableArray)
        transitionDrawable.setCrossFadeEnabled(true)
        if (durationMillis <= 0L) {
            transitionDrawable.startTransition(400)
        } else {
            // Until the delayed start runs, the view shows the first layer, which is the old
            // image.
            Handler(Looper.getMainLooper()).postDelayed({ transitionDrawable.startTransition(400) }, durationMillis)
        }
        (adapter.view as ImageView).setImageDrawable(transitionDrawable)
        return true
    }
}
