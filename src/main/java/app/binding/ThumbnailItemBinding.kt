/*
 * Binds a row made of an icon, a label and left and right containers. Each pass derives every
 * written value from two flags, each read as safeUnbox of a null Boolean, which yields false. The
 * first flag, highlighted, picks the icon's visibility, the label's top margin and colour, and the
 * right container's side margins; the second shows the left container, and its inverse shows the
 * right one. A full invalidation sets bit 4, which falls in both masks of executeBindings (5 for
 * layout, 6 for visibility), so such a pass writes every property. onFieldChange never reports a
 * change.
 */
package app.binding

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import com.norvovel.R
import com.dorritor.ja.catalogue.ext.animateVisibility
import com.dorritor.ja.catalogue.ext.setTopMargin

class ThumbnailItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<out Any?>
) : IconRowBinding(
    bindingComponent,
    view,
    bindings[2] as ImageView?,
    bindings[4] as LinearLayout?,
    bindings[3] as TextView?,
    bindings[1] as LinearLayout?
) {
    @JvmField
    var mDirtyFlags: Long = -1L

    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        view,
        mapBindings(bindingComponent, view, 5, null, null)
    )

    init
     {
        this.iconView.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        this.leftContainer.setTag(null)
        this.labelView.setTag(null)
        this.rightContainer.setTag(null)
        // Clearing the view tags removes the markers mapBindings used to locate the views; the
        // R.id.dataBinding tag lets the binding be found from its root view.
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 4L
        }
        requestRebind()
    }
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }
    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val layoutDirty = dirtyFlags and 5L
        var leftVisible = false
        val labelTopMargin: Float
        val labelColor: Int
        val containerMargin: Float
        val iconVisibility: Int
        if (layoutDirty != 0L) {
            // highlighted is false here. The label therefore gets m_spacing and primary_black, the
            // right container gets m_spacing on both sides, and the icon is GONE.
            val highlighted = safeUnbox(null as Boolean?)
            if (layoutDirty != 0L) {
                val withFlags: Long
                val extraFlag: Long
                if (highlighted) {
                    // These ORs change only the local copy of the flags, and they leave bits 1 and
                    // 4 alone, so the mask-5 test further down gives the same answer as this one.
                    withFlags = dirtyFlags or 0x10L or 0x40L or 0x100L
                    extraFlag = 1024L
                } else {
                    withFlags = dirtyFlags or 8L or 0x20L or 0x80L
                    extraFlag = 512L
                }
                dirtyFlags = withFlags or extraFlag
            }
            val resources: Resources = this.labelView.resources
            labelTopMargin = if (highlighted) resources.getDimension(R.dimen.s_spacing) else resources.getDimension(R.dimen.m_spacing)
            labelColor = getColorFromResource(this.labelView, if (highlighted) R.color.secondary else R.color.primary_black)
            containerMargin = if (highlighted) {
                this.rightContainer.resources.getDimension(R.dimen.xl_spacing)
            } else {
                this.rightContainer.resources.getDimension(R.dimen.m_spacing)
            }
            iconVisibility = if (highlighted) View.VISIBLE else View.GONE
        } else {
            // These zeros never reach the views, because the views are only written under the same
            // mask 5 that was false here.
            labelTopMargin = 0.0F
            iconVisibility = 0
            labelColor = 0
            containerMargin = 0.0F
        }
        val visibilityDirty = 6L and dirtyFlags
        val rightVisible: Boolean
        if (visibilityDirty != 0L) {
            // leftVisible unboxes to false and rightVisible becomes true, so after a pass the left
            // container is animated hidden and the right one shown.
            leftVisible = safeUnbox(null as Boolean?)
            rightVisible = safeUnbox(!leftVisible)
        } else {
            rightVisible = false
        }

        if ((dirtyFlags and 5L) != 0L) {
            this.iconView.visibility = iconVisibility
            this.labelView.setTopMargin(labelTopMargin)
            this.labelView.setTextColor(labelColor)
            // same start and end margin on the right container
            val container: View = this.rightContainer
            val layoutParams = container.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                // toInt truncates the pixel dimension; for example, 16.5 becomes 16.
                val margin = containerMargin.toInt()
                layoutParams.marginStart = margin
                layoutParams.marginEnd = margin
            }
            // Assigning the params back makes the view lay out again after the in-place edits.
            // Params that are not margin params are set back unchanged.
            container.layoutParams = layoutParams
        }
        if (visibilityDirty != 0L) {
            this.leftContainer.animateVisibility(leftVisible, null, null)
            this.rightContainer.animateVisibility(rightVisible, null, null)
        }
    }
}
