/*
 * Shows a row of small circular product images that fits the view's width, ending with a "+" icon
 * when not every image fits. Setting chipList clears the children and flags a rebuild, and the
 * next onLayout pass adds the chips. That pass first picks small or big sizing from the width,
 * then adds chips left to right until space runs out. In the layout editor, three sample chips are
 * shown instead.
 */
package com.dorritor.ja.catalogue.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import com.norvovel.R
import com.dorritor.ja.catalogue.ext.RequestSize
import com.dorritor.ja.catalogue.ext.loadImage
import com.dorritor.ja.catalogue.ext.loadImageResource
import com.dorritor.ja.catalogue.ext.setSpacing
import ne.visible
import oe.dpToPx
import oe.dpToPxInt
import oe.pxToDp
import oe.toPixelSize
import ze.needsNoImagePlaceholder

class AutoFitChipImagesView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs, 0) {
    /**
     * Set by the chipList setter and cleared after onLayout adds chips, so later layout passes
     * don't add the same chips again.
     */
    var needsRelayout = false
    var layoutWidth: Int = 0
    var chipSize = 0
    var chipSpacing = 0
    /**
     * Only assigned in onLayout; createChip reads it outside edit mode, so chips must not be
     * created with real images before the first rebuild.
     */
    lateinit var requestSize : RequestSize
    var chipList: List<String>? = emptyList()
        set(value) {
            field = value
            needsRelayout = true
            // Existing chips are removed here rather than in onLayout, which only ever adds views.
            removeAllViews()

            // The 10dp gray no-image tile is added before any chip, so it becomes the first child.
            if (showEmptyPlaceholder && chipList?.needsNoImagePlaceholder() == true) {
                addView(ImageView(context).also { chipImage ->
                    chipImage.layoutParams = LayoutParams(10.dpToPx().toPixelSize(), 10.dpToPx().toPixelSize()).apply {
                        addRule(START_OF)
                    }
                    chipImage.loadImageResource(R.drawable.ic_noimage_gray)
                    chipImage.setPadding(1, 1, 1, 1)
                    chipImage.setBackgroundResource(R.color.border_interactive_outline)
                    chipImage.visible()
                })
            }
        }
    var showEmptyPlaceholder:Boolean = false

    var chipImageSize = 0
    var plusIconRes = 0

    init {
        if (isInEditMode) {
            // If rendering in Studio, display a sample selection of products images
            addView(createChip(0, 16, 6, context, ""))
            addView(createChip(1, 16, 6, context, ""))
            addView(createChip(2, 16, 6, context, ""))
        }else{
            // Only attribute index 0 of the styleable is read; any exception while reading it is
            // swallowed and the flag stays false.
            val styledAttributes =
                context.theme.obtainStyledAttributes(
                    attrs,
                    R.styleable.AutoFitChipImagesView,
                    0,
                    0
                )
            try {
                showEmptyPlaceholder = styledAttributes.getBoolean(
                    0,
                    false
                )
                styledAttributes.recycle()
            } catch (ex: Exception) {
            }
        }
    }

    fun createChip(id: Int, chipSizeDp: Int, chipSpacingDp: Int, context: Context, subModel: String): ImageView {
        return ImageView(context).also { chipImage ->
            chipImage.id = id + 1

            chipImage.layoutParams = LayoutParams(
                    chipSizeDp.dpToPx().toPixelSize(),
                    chipSizeDp.dpToPx().toPixelSize()
            ).apply {
                if (id > 0) {
                    addRule(END_OF, id)
                } else {
                    addRule(START_OF)
                }
            }
            chipImage.setSpacing(chipSpacingDp.dpToPxInt())
                // The edit-mode branch uses a local drawable and never reads requestSize, so init
                // can call this before onLayout sets it.
                if (chipImage.isInEditMode) {
                    chipImage.loadImageResource(R.drawable.bg_color_chip_edit_mode)
                }else {
                    chipImage.loadImage(
                        subModel,
                        requestSize = requestSize,
                        placeholderRes = R.drawable.placeholder_transparent_grey_circle,
                        circleCrop = true
                    )
                }
             chipImage.setPadding(1, 1, 1, 1)
            chipImage.setBackgroundResource(R.drawable.placeholder_transparent_grey_circle)
        }
    }
    private fun chipListOrEmpty(): List<String> {
        return chipList ?: emptyList()
    }
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        if (needsRelayout) {
            // Falls back to the layout bounds when no measured width is available yet.
            layoutWidth = if (measuredWidth == 0) (right - left) else measuredWidth
            // Widths under 125dp get 10dp chips with 4dp spacing; wider ones get 16dp chips with
            // 6dp spacing.
            if (layoutWidth < 125.dpToPxInt()) {
                requestSize = RequestSize.CERTONA_SMALL
                chipSize = 10
                chipSpacing = 4
                chipImageSize = 10
                plusIconRes = R.drawable.ic_plus_small
            } else {
                requestSize = RequestSize.CERTONA_BIG
                chipSize = 16
                chipSpacing = 6
                chipImageSize = 16
                plusIconRes = R.drawable.ic_plus_big
            }
            // Per-chip space in dp: 14 for small sizing, 22 for big.
            val chipWidth = chipSize + chipSpacing
            var remainingWidth = layoutWidth.pxToDp().toInt()

            run chips@{
                chipListOrEmpty().forEachIndexed { index, model ->
                    if (remainingWidth >= (chipWidth * 2)) {
                        remainingWidth += -(chipWidth)
                        addView(createChip(index, chipSize, chipSpacing, context, model))
                    } else {
                        // unless this is the last chip, show a "+" icon for the remaining ones
                        if(index != chipListOrEmpty().lastIndex) {

                            // Check if there is enough space for both "+n" and last chipImage
                            if (remainingWidth < chipImageSize && index > 0) {
                                // Removes the child just before this index, making room for the
                                // icon when fewer than chipImageSize dp remain.
                                removeViewAt(index - 1)
                            }

                            addView(
                                ImageView(context).also { moreImage ->
                                    moreImage.layoutParams = LayoutParams(
                                        chipImageSize.dpToPx().toPixelSize(),
                                        chipImageSize.dpToPx().toPixelSize()
                                    ).apply {
                                        // The icon is pinned to the view's end edge, not placed
                                        // after the last chip.
                                        addRule(ALIGN_PARENT_END)
                                    }
                                    moreImage.scaleType = ImageView.ScaleType.CENTER_INSIDE

                                    moreImage.setImageDrawable(
                                        ResourcesCompat.getDrawable(
                                            context.resources,
                                            plusIconRes,
                                            null
                                        )
                                    )
                                    moreImage.visible()
                                }
                            )
                        }
                        // Leaves the run block, so later list items are never visited.
                        return@chips
                    }
                }
            }

            needsRelayout = false
        }
    }
}
