package com.dorritor.ja.catalogue.ext

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.transition.NoTransition
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.transition.TransitionFactory

/**
 * An image that arrives within [MIN_DISPLAY_DELAY_MS] of [startTime] (e.g. from the memory cache)
 * is shown at once; a slower one fades in.
 */
class MinDisplayDelayTransitionFactory(private val startTime: Long) : TransitionFactory<Drawable> {
    override fun build(dataSource: DataSource, isFirstResource: Boolean): Transition<Drawable> =
        if (System.currentTimeMillis() - startTime < MIN_DISPLAY_DELAY_MS) NoTransition.get()
        else DrawableCrossFadeFactory.Builder().build().build(dataSource, isFirstResource)

    companion object {
        const val MIN_DISPLAY_DELAY_MS = 100L
    }
}
