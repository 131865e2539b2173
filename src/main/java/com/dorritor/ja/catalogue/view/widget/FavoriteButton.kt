/*
 * A Lottie view used as a two-state toggle that shows a still frame for each state. It shows the
 * last frame when it is marked favorite and enabled, and frame 0 otherwise. Each input that can
 * change that choice calls updateFrame again: the favorite setter, a new composition and
 * setEnabled.
 */
package com.dorritor.ja.catalogue.view.widget

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.norvovel.R
import com.dorritor.ja.catalogue.ext.dpToPxInt
import app.platform.DispatchTask

class FavoriteButton(context: Context, attrs: AttributeSet?) : LottieAnimationView(context, attrs, 0) {
    private var enabled: Boolean = true

    private var animateOnAttach: Boolean = false

    var favorite: Boolean = false
        set(value) {
            field = value
            updateFrame()
        }

    /**
     * The favorite setter runs here before any composition exists, so setComposition applies the
     * frame again once one loads.
     */
    init {

        val typedArray: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.FavoriteButton, 0,0)
        try {
            // A failure here leaves both flags at their defaults.
            favorite = typedArray.getBoolean(R.styleable.FavoriteButton_favorite, false)
            animateOnAttach = typedArray.getBoolean(R.styleable.FavoriteButton_animateOnAttach, false)
            typedArray.recycle()
        } catch (ex: Exception) {
        }
    }

    fun updateFrame() {
        if (!enabled) {
            frame = 0
        } else if (favorite) {
            frame = maxFrame.toInt()
        } else {
            frame = 0
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Posting delays the DispatchTask, which is built with this view, 16dp in pixels and 3,
        // until after the current attach pass.
        if (animateOnAttach) post(DispatchTask(this, dpToPxInt(16), 3))
    }

    override fun setComposition(composition: LottieComposition) {
        super.setComposition(composition)
        updateFrame()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        this.enabled = enabled
        updateFrame()
    }
}
