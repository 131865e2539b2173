/*
 * Fills a container with rows of alternating label and content views, built from a list of string
 * pairs. The table layout is inflated lazily the first time it is needed.
 */
package com.dorritor.ja.catalogue.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import databinding.ViewLabeledTextTableBinding
import databinding.ViewStoreDetailTimeContentBinding
import databinding.ViewStoreDetailTimeLabelBinding

class LabeledTextTableView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflation, and attaching to this view, happens the first time binding is read, which is the
     * first setContents call.
     */
    private val bindingLazy = lazy {
        ViewLabeledTextTableBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val binding: ViewLabeledTextTableBinding
            get() = bindingLazy.value

    fun setContents(data: List<Pair<String, String?>>?) {
        // Clearing first makes each call replace the rows instead of appending them; a null or
        // empty list leaves the container empty.
        binding.timeContainer.removeAllViews()
        // Each pair adds two views in order. The first value goes into the label layout and the
        // second into the content layout, so ("Mon", "9-18") shows "Mon" followed by "9-18".
        data?.forEach { (content, label) ->
            ViewStoreDetailTimeLabelBinding.inflate(
                    LayoutInflater.from(context),
                    binding.timeContainer,
                    true
            ).setText(content)
            ViewStoreDetailTimeContentBinding.inflate(
                    LayoutInflater.from(context),
                    binding.timeContainer,
                    true
            ).setText(label)
        }
    }
}
