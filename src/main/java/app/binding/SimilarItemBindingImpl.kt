/*
 * Binds the similar-item layout's name, review-count text, rating and price view. The constructors
 * map nine view slots from the root, and the companion's id table places views that have no
 * expressions into slots 5 to 8. The init block clears tags, registers the binding on the root and
 * calls invalidateAll(). executeBindings() then applies a null name, a review string formatted
 * with a null argument, a zero rating and, on the first pass, a price colour.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.norvovel.R
import com.dorritor.ja.catalogue.view.widget.PriceView

/**
 * Slots 1 to 4 go to the superclass, and slot 0 is handled in the init block.
 */
class SimilarItemBindingImpl private constructor(
    bindings: DataBindingComponent?, view: View, views: Array<Any?>
) : PriceRatingBinding(
    bindings, view, views[4] as PriceView, views[1] as TextView, views[3] as TextView, views[2] as RatingBar
) {

    /**
     * Starts with all bits set, though invalidateAll() in the init block narrows it to 0x2 before
     * the first rebind.
     */
    var dirtyFlags: Long = -1L

    /**
     * The secondary constructor reads viewIdToIndex, so the companion table is filled before any
     * instance maps its views.
     */
    constructor(view: View, bindings: DataBindingComponent?) :
            this(bindings, view, ViewDataBinding.mapBindings(bindings, view, 9, null, viewIdToIndex))

    init {
        (views[0] as ConstraintLayout).setTag(null)
        price.setTag(null)
        name.setTag(null)
        description.setTag(null)
        rating.setTag(null)
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        var reviewNumberText: String? = null
        if (dirtyFlags and 0x3L != 0L) {
            // The review-number string is formatted with a single null argument.
            reviewNumberText = description.resources.getString(R.string.text_app_review_number_display, *arrayOf<Any?>(null))
        }
        if (dirtyFlags and 0x2L != 0L) {
            // The colour is bound only on the initial pass, when bit 0x2 from invalidateAll() is set.
            val drmPriceTextColor = getColorFromResource(price, R.color.primary_black)
            // The resolved primary_black colour is passed with two null arguments.
            PriceView.bindPriceColor(price, drmPriceTextColor, null, null)
        }
        if (dirtyFlags and 0x3L != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(name, null)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(description, reviewNumberText)
            // Both text views are always bound from null or the formatted string, and the rating
            // is reset to 0.
            rating.setRating(0.0f)
        }
    }

    /**
     * Returns true from invalidateAll() until the next executeBindings() clears the flags.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Only bit 0x2 is set here, and both the 0x2 and 0x3 masks in executeBindings() include it, so every
            // block runs.
            dirtyFlags = 0x2L
        }
        requestRebind()
    }

    companion object {

        /**
         * Shared by all instances and filled once when the companion is initialised.
         */
        val viewIdToIndex: SparseIntArray = SparseIntArray()

        init {
            viewIdToIndex.put(R.id.similarImage, 5)
            viewIdToIndex.put(R.id.similarColorContainer, 6)
            viewIdToIndex.put(R.id.similarPriceFlag, 7)
            viewIdToIndex.put(R.id.similarFavoriteButton, 8)
        }
    }
}
