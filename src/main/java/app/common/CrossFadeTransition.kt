package app.common

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.Handler
import android.os.Looper
import android.widget.ImageView

class CrossFadeTransition : n5.b_2<Drawable> {

    var durationMillis: Long

    /**
     * Long.MIN_VALUE makes the fade start immediately.
     */
    constructor() : this(Long.MIN_VALUE)

    constructor(durationMillis: Long) {
        this.durationMillis = durationMillis
    }

    override fun a(current: Drawable, adapter: n5.b_2.a_2): Boolean {
        val target = adapter as m5.d_2
        // Fades from transparent when the view shows nothing yet.
        val oldDrawable: Drawable = (target.a as ImageView).drawable ?: ColorDrawable(Color.TRANSPARENT)
        val drawableArray = arrayOf(oldDrawable, current)
        val transitionDrawable = TransitionDrawable(drawableArray)
        transitionDrawable.setCrossFadeEnabled(true)
        // Zero or negative delays start the 400 ms fade at once; a positive value delays its start
        // by that many milliseconds.
        if (durationMillis <= 0L) {
            transitionDrawable.startTransition(400)
        } else {
            Handler(Looper.getMainLooper()).postDelayed({ transitionDrawable.startTransition(400) }, durationMillis)
        }
        (target.a as ImageView).setImageDrawable(transitionDrawable)
        // Reports that the transition set the drawable itself.
        return true
    }
}
