/*
 * Binds the catalogue item layout's ten views. The constructors map them from the root view, and
 * the init block clears their tags, registers this binding on the root and marks everything dirty.
 * executeBindings() takes a snapshot of the dirty bits and computes values for each dirty mask. It
 * then pushes those values into the views: spacing, visibility, enabled state, text and listeners.
 * Every bound source is null or a constant, and safeUnbox(null) yields false, so a full pass
 * always lands on the same non-compact layout with both buttons hidden and disabled.
 */
package app.binding

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.norvovel.R
import com.dorritor.ja.catalogue.ext.animateVisibility
import com.dorritor.ja.catalogue.ext.setTopMargin

class CatalogueItemBindingImpl private constructor(
    dataBindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : CatalogueItemBinding(
    dataBindingComponent, root, bindings[7] as Button, bindings[9] as TextView, bindings[4] as ImageView,
    bindings[1] as LinearLayout, bindings[8] as Button, bindings[6] as LinearLayout,
    bindings[5] as TextView, bindings[2] as TextView
) {
    /**
     * Starts with all bits set, but the init block's invalidateAll() replaces it with 0x4000
     * before any rebind runs.
     */
    var dirtyFlags: Long = -1L
    /**
     * Slots 0 and 3 of the mapped array are not passed to the superclass, so they are kept here.
     */
    val rootLayout: ConstraintLayout = bindings[0] as ConstraintLayout
    val ratingContainer: LinearLayout = bindings[3] as LinearLayout

    /**
     * mapBindings is asked for 10 slots, matching indices 0 to 9 read by the primary constructor.
     */
    constructor(root: View, dataBindingComponent: DataBindingComponent?) :
            this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 10, null, null))

    init {
        primaryButton.setTag(null)
        titleText.setTag(null)
        iconImage.setTag(null)
        rootLayout.setTag(null)
        ratingContainer.setTag(null)
        topContainer.setTag(null)
        secondaryButton.setTag(null)
        paddedContainer.setTag(null)
        subtitleText.setTag(null)
        badgeText.setTag(null)

        // Storing this binding under R.id.dataBinding lets it be looked up from the root view
        // later.
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Stays true from invalidateAll() until executeBindings() takes the flags and resets them to
     * zero.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        // 16384 is 0x4000, and every check in executeBindings() includes that bit, so one call rebinds every
        // view.
        synchronized(this) { dirtyFlags = 16384 }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        // The flags are copied and cleared under the lock, so a change that arrives mid-pass marks
        // a fresh pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        var drmTopMargin = 0.0F
        var drmPaddingTop = 0.0F
        var drmBottomMargin = 0.0F
        var drmSubTitlesPaddingStart = 0.0F
        var titleTextVisibility = false
        var titleVisible = false
        var badgeHasText = false
        var showTitleText = false
        var primaryButtonVisibility = false
        var secondaryButtonVisibility = false
        var enabledButtons = false
        var subtitleExists = false
        if (dirtyFlags and 0x4004L != 0L) {
            // safeUnbox of a null Boolean gives false, so compactMode is false on every pass.
            val compactMode = safeUnbox(null as Boolean?)
            if (dirtyFlags and 0x4004L != 0L) {
                // These bits go only into the local copy, and no later mask in this method tests
                // them.
                dirtyFlags = if (compactMode) {
                    dirtyFlags or 0x40000L or 0x100000L or 0x400000L or 0x1000000L
                } else {
                    dirtyFlags or 0x20000L or 0x80000L or 0x200000L or 0x800000L
                }
            }
            val topContainerResources: Resources = topContainer.getResources()
            // Because compactMode is false, the top margin and top padding take m_spacing, and the
            // subtitle start margin takes xs_spacing.
            drmTopMargin = if (compactMode) topContainerResources.getDimension(R.dimen.no_spacer) else topContainerResources.getDimension(R.dimen.m_spacing)
            val paddedContainerResources: Resources = paddedContainer.getResources()
            drmPaddingTop = if (compactMode) paddedContainerResources.getDimension(R.dimen.no_spacer) else paddedContainerResources.getDimension(R.dimen.m_spacing)
            drmBottomMargin = if (compactMode) ratingContainer.getResources().getDimension(R.dimen.no_spacer) else ratingContainer.getResources().getDimension(R.dimen.m_spacing)
            drmSubTitlesPaddingStart = if (compactMode) subtitleText.getResources().getDimension(R.dimen.no_spacer) else subtitleText.getResources().getDimension(R.dimen.xs_spacing)
            titleVisible = !compactMode
            titleTextVisibility = safeUnbox(titleVisible)
        }
        if (dirtyFlags and 0x4210L != 0L) {
            if (dirtyFlags and 0x4210L != 0L) {
                dirtyFlags = dirtyFlags or 0x4000000L
            }
            // Set whenever this mask is dirty, which the check before visibleBadgeText relies on.
            badgeHasText = true
        }
        if (dirtyFlags and 0x4024L != 0L) {
            // This becomes !false, which is true, so bit 0x10000 is added; that bit lets the
            // 0x10010000 block below run.
            showTitleText = !safeUnbox(null as Boolean?)
            if (dirtyFlags and 0x4024L != 0L) {
                dirtyFlags = if (showTitleText) {
                    dirtyFlags or 0x10000L
                } else {
                    dirtyFlags or 0x8000L
                }
            }
        }
        if (dirtyFlags and 0x4100L != 0L) {
            // This and the next two values come from null and are therefore false: both buttons
            // end up hidden and disabled.
            secondaryButtonVisibility = safeUnbox(null as Boolean?)
        }
        if (dirtyFlags and 0x4800L != 0L) {
            primaryButtonVisibility = safeUnbox(null as Boolean?)
        }
        if (dirtyFlags and 0x5000L != 0L) {
            enabledButtons = safeUnbox(null as Boolean?)
        }
        if (dirtyFlags and 0x6004L != 0L) {
            if (dirtyFlags and 0x6004L != 0L) {
                // Bit 0x10000000 is the other way into the 0x10010000 block below.
                dirtyFlags = dirtyFlags or 0x10000000L
            }
            subtitleExists = true
        }
        // This block recomputes titleVisible when either the title or subtitle path set its bit.
        // With a null source it gives true again.
        if (dirtyFlags and 0x10010000L != 0L) {
            val compactLayout = safeUnbox(null as Boolean?)
            if (dirtyFlags and 0x4004L != 0L) {
                dirtyFlags = if (compactLayout) {
                    dirtyFlags or 0x40000L or 0x100000L or 0x400000L or 0x1000000L
                } else {
                    dirtyFlags or 0x20000L or 0x80000L or 0x200000L or 0x800000L
                }
            }
            titleVisible = !compactLayout
        }
        var visibleBadgeText = false
        if (dirtyFlags and 0x4210L != 0L) {
            // the badge flag is always set whenever these bits are dirty
            if (!badgeHasText) {
                throw NullPointerException()
            }
            visibleBadgeText = true
        }
        // Worked through a full invalidate: mask 0x4024 is dirty, showTitleText is true and
        // titleVisible is true, so the title text is shown.
        val visibleAnyBadge = if (dirtyFlags and 0x4024L != 0L && showTitleText) titleVisible else false
        // The same reasoning applies here. With 0x6004 dirty and subtitleExists true, the badge
        // text follows titleVisible and is shown.
        val visibleSubtitleBadge = if (dirtyFlags and 0x6004L != 0L && subtitleExists) titleVisible else false
        if (dirtyFlags and 0x5000L != 0L) {
            primaryButton.setEnabled(enabledButtons)
            secondaryButton.setEnabled(enabledButtons)
        }
        // Listeners are reset to null on their own bits, independent of the visibility blocks.
        if (dirtyFlags and 0x4002L != 0L) {
            primaryButton.setOnClickListener(null)
        }
        if (dirtyFlags and 0x4800L != 0L) {
            primaryButton.animateVisibility(primaryButtonVisibility, null, null)
        }
        if (dirtyFlags and 0x4400L != 0L) {
            titleText.setOnClickListener(null)
        }
        if (dirtyFlags and 0x4024L != 0L) {
            titleText.animateVisibility(visibleAnyBadge, null, null)
        }
        if (dirtyFlags and 0x4008L != 0L) {
            iconImage.setImageDrawable(null)
        }
        if (dirtyFlags and 0x4004L != 0L) {
            iconImage.animateVisibility(titleTextVisibility, null, null)
            // The params are changed in place and then assigned back, so the container picks up
            // the new bottom margin; the cast guard skips the margin if the params carry none.
            val bottomLayoutParams = ratingContainer.layoutParams
            if (bottomLayoutParams is ViewGroup.MarginLayoutParams) {
                bottomLayoutParams.bottomMargin = drmBottomMargin.toInt()
            }
            ratingContainer.layoutParams = bottomLayoutParams
            topContainer.setTopMargin(drmTopMargin)
            // rounded to whole pixels; a non-zero size never rounds down to zero
            var paddingTop = (0.5F + drmPaddingTop).toInt()
            // For example, 0.3 px rounds to 0 and is raised to 1, and -0.3 px becomes -1; only an
            // exact 0.0 stays 0.
            if (paddingTop == 0) {
                paddingTop = if (drmPaddingTop == 0.0F) {
                    0
                } else if (drmPaddingTop > 0.0F) {
                    1
                } else {
                    -1
                }
            }
            paddedContainer.setPadding(paddedContainer.getPaddingLeft(), paddingTop, paddedContainer.getPaddingRight(), paddedContainer.getPaddingBottom())
            val startLayoutParams = subtitleText.layoutParams
            if (startLayoutParams is ViewGroup.MarginLayoutParams) {
                // Unlike the padding, this value is truncated rather than rounded, so 7.9 px
                // becomes 7.
                startLayoutParams.marginStart = drmSubTitlesPaddingStart.toInt()
            }
            subtitleText.layoutParams = startLayoutParams
        }
        if (dirtyFlags and 0x4210L != 0L) {
            // No listener is attached here; visibleBadgeText only decides whether the root layout
            // is clickable.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(rootLayout, null, visibleBadgeText)
        }
        if (dirtyFlags and 0x4001L != 0L) {
            secondaryButton.setOnClickListener(null)
        }
        if (dirtyFlags and 0x4100L != 0L) {
            secondaryButton.animateVisibility(secondaryButtonVisibility, null, null)
        }
        if (dirtyFlags and 0x4080L != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(subtitleText, null)
        }
        if (dirtyFlags and 0x6000L != 0L) {
            // The badge text is set under 0x6000, while its visibility is handled separately under
            // 0x6004.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(badgeText, null)
        }
        if (dirtyFlags and 0x6004L != 0L) {
            badgeText.animateVisibility(visibleSubtitleBadge, null, null)
        }
    }
}
