/*
 * Binds one selectable category row: a single title view whose text comes from the item's type
 * resource and whose frame drawable shows whether the item is selected. The setters record which
 * input changed as a bit in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock, then writes only the view properties those bits cover. A click
 * on the title toggles the item's selection, mirrors it into ItemStore.entries and republishes the
 * row's index through the detail view model so the list redraws that row.
 */
package app.binding

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import app.onboarding2.OnboardingViewModel2
import app.onboarding2.businessmodels.CategorySelection
import com.norvovel.R
import callback.ClickListener
import pending.store.ItemStore
import androidx.appcompat.content.res.AppCompatResources

class SizeItemBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<out Any?>
) : ListItemBinding(
    bindingComponent,
    view,
    bindings[1] as TextView?
), ClickListener.ClickHandler {
    @JvmField
    var mDirtyFlags: Long = -1L

    @JvmField
    val mCallback: ClickListener

    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        view,
        mapBindings(bindingComponent, view, 2, null, null)
    )

    /**
     * bindings[0] is the root and bindings[1] the title. Clearing their tags removes the markers
     * mapBindings used to find them, and the R.id.dataBinding tag lets the binding be looked up
     * from its root view.
     */
    init
     {
        (bindings[0] as ConstraintLayout).setTag(null)
        this.titleView.setTag(null)
        view.setTag(R.id.dataBinding, this)
        this.mCallback = ClickListener(this, 1)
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
    /**
     * Nothing happens without a detail state. When one is set, a null item state throws at the !!.
     * An item that vm.categories does not contain (indexOf compares with equals) is left
     * untouched, and so is ItemStore.
     */
    override fun onClick(view: View?, callbackId: Int) {
        val vm = this.mDetailState
        val itemState = this.mItemState
        if (vm != null) {
            val selectedCategory = itemState!!
            val j = vm.categories.indexOf(selectedCategory)
            if (j >= 0) {
                selectedCategory.isSelected = !selectedCategory.isSelected
                if (selectedCategory.isSelected) {
                    ItemStore.entries.add(selectedCategory)
                } else {
                    ItemStore.entries.remove(selectedCategory)
                }
                // Removing and putting the same object back at j keeps list order, then
                // publishing j on selectedCategoryIndex makes the screen rebind that row.
                vm.categories.removeAt(j)
                vm.categories.add(j, selectedCategory)
                vm.selectedCategoryIndex.onNext(j)
            }
        }
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val itemState = this.mItemState
        // Mask 6 means item state or full rebind, so a change of detail state alone (bit 1) leaves
        // the view as it is. Example: setItemState sets bit 2, so 2 and 6 gives 2; text and
        // background are rewritten, but the click listener, guarded by bit 4, is not set again.
        val itemDirty = dirtyFlags and 6L
        var titleRes = 0
        val background: Drawable?
        if (itemDirty != 0L) {
            var selected = false
            if (itemState != null) {
                selected = itemState.isSelected
                titleRes = itemState.type
            }
            if (itemDirty != 0L) {
                dirtyFlags = dirtyFlags or (if (selected) 16L else 8L)
            }
            background = AppCompatResources.getDrawable(
                this.titleView.context,
                if (selected) R.drawable.frame_stroke_black else R.drawable.frame_stroke_black_disable
            )
        } else {
            background = null
        }

        if ((dirtyFlags and 6L) != 0L) {
            this.titleView.background = background
            this.titleView.setText(titleRes)
        }
        if ((dirtyFlags and 4L) != 0L) {
            this.titleView.setOnClickListener(mCallback)
        }
    }
    override fun setItemState(itemState: CategorySelection?) {
        this.mItemState = itemState
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(40)
        requestRebind()
    }
    override fun setDetailState(detailState: OnboardingViewModel2?) {
        this.mDetailState = detailState
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(76)
        requestRebind()
    }
}
