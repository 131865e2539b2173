/*
 * Pulses a view's alpha between 0.4 and 1 forever while the view is attached. Attaching schedules
 * the animation just before the next draw, and detaching cancels it. The same animation instance
 * is reused on every attach, so its settings are reapplied each time.
 */
package com.dorritor.ja.catalogue.ext

import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.core.view.doOnPreDraw

class PulseOnAttachListener : View.OnAttachStateChangeListener {
    private val pulseAnimation = AlphaAnimation(0.4f, 1f)

    override fun onViewAttachedToWindow(view: View) {
        view.doOnPreDraw {
            with(pulseAnimation) {
                duration = 1000 // in ms
                repeatMode = Animation.REVERSE
                repeatCount = Animation.INFINITE
                interpolator = AccelerateDecelerateInterpolator()
            }
            view.startAnimation(pulseAnimation)
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        pulseAnimation.cancel()
    }
}
