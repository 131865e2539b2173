/*
 * A linear layout that inflates a text-only binding into itself. It exposes a static helper that
 * shows or hides its flag label depending on whether the label text is empty.
 */
package com.dorritor.ja.catalogue.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.common.FlagState
import app.binding.TextOnlyBinding

class FlagView : LinearLayout {

    private val country: String = "KR"

    private val flagState: FlagState = FlagState()

    internal val binding: TextOnlyBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {

        val layoutInflater = LayoutInflater.from(context)
        // Inflating with attach set to true adds the inflated views as children of this layout.
        binding = TextOnlyBinding.inflate(layoutInflater, this, true)

    }

    companion object {
        @JvmStatic
        fun updateFlag(flagView: FlagView, isNew: Boolean?) {
            // The flag text is always empty, so the label ends up hidden.
            val flagText = ""
            val textView = flagView.binding.flagTextLayout
            // Hiding with GONE also removes the label's space from the layout, unlike INVISIBLE.
            textView.visibility = if (flagText.isNotEmpty()) View.VISIBLE else View.GONE
            textView.setText(flagText, TextView.BufferType.SPANNABLE)
        }
    }

}
