/*
 * A Flexbox layout manager whose layout params conversion copies every margin from RecyclerView
 * params, including the relative start and end margins.
 */
package com.dorritor.ja.catalogue.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayoutManager

class SafeFlexboxLayoutManager : FlexboxLayoutManager {

    /**
     * This four-argument signature is the one RecyclerView calls when a layout manager is named in
     * XML.
     */
    constructor(context: Context?, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {}

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        // The cast throws for any params that are not RecyclerView.LayoutParams.
        val source = lp as RecyclerView.LayoutParams
        return FlexboxLayoutManager.LayoutParams(source).apply {
            leftMargin = source.leftMargin
            rightMargin = source.rightMargin
            topMargin = source.topMargin
            bottomMargin = source.bottomMargin
            setMarginStart(source.marginStart)
            setMarginEnd(source.marginEnd)
        }
    }
}
