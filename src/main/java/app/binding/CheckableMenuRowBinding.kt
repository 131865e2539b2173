/*
 * Binds one IqChat setting option row with a radio button. The row's label and checked state come
 * from an IqChatSettingItem, and two Boolean inputs animate the visibility of the container and
 * the divider. Each setter records its value, sets one dirtyFlags bit and requests a rebind.
 * executeBindings takes and clears the bits, then updates only the views tied to them. A tap sends
 * the stored item to the view model's settingSubject, and taps are accepted only while the item is
 * not already selected.
 */
package app.binding

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.ViewBindingAdapter
import callback.ClickListener
import app.settings.IqChatSettingItem
import app.settings.IqChatSettingViewModel
import com.norvovel.R
import com.dorritor.ja.catalogue.ext.animateVisibility

public class CheckableMenuRowBinding private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : RadioOptionBinding(root, bindings[3] as View, bindings[4] as View, bindings[2] as RadioButton, bindings[1] as TextView, bindingComponent), ClickListener.ClickHandler {

    // Bits: 0x1 item, 0x2 first flag, 0x4 second flag, 0x8 view model, 0x10 rebind all
    public var dirtyFlags: Long = -1L

    public val container3: ConstraintLayout

    public val clickListener: ClickListener

    public constructor(root: View, component: DataBindingComponent?) : this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, null))

    /**
     * Every mask in executeBindings includes 0x10, so this makes the next pass rewrite all views.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10L
        }
        requestRebind()
    }

    /**
     * No observable fields are registered here, so field changes never mark the binding dirty.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean = false

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun onClick(view: View?, clickInput: Int) {
        // Without a view model the tap is dropped. secondaryItem is forced with !!, so a tappable
        // row needs an item as well.
        primaryItem?.let { uiState ->
            val settingSubject = uiState.settingSubject
            settingSubject.onNext(secondaryItem!!)
        }
    }

    override fun setSecondaryItem(iqChatItem: IqChatSettingItem?) {
        this.secondaryItem = iqChatItem
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(40)
        requestRebind()
    }

    override fun setFirstFlag(visible: Boolean?) {
        this.firstFlag = visible
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(60)
        requestRebind()
    }

    override fun setSecondFlag(selected: Boolean?) {
        this.secondFlag = selected
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        notifyPropertyChanged(64)
        requestRebind()
    }

    override fun setPrimaryItem(uiState: IqChatSettingViewModel?) {
        this.primaryItem = uiState
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8L
        }
        notifyPropertyChanged(74)
        requestRebind()
    }

    override fun executeBindings() {
        // Copying and clearing under the lock keeps any bits that setters add during the pass for
        // a later one.
        val dirtyFlags = synchronized(this) {
            val flags = this.dirtyFlags
            this.dirtyFlags = 0x0L
            flags
        }
        var secondaryItemLabel: Int = 0
        var itemSelected = false
        var clickable = false
        val iqChatSettingItem = this.secondaryItem
        val firstFlag = this.firstFlag
        val secondFlag = this.secondFlag

        // The masks are 0x11 for the item, 0x12 for the first flag and 0x14 for the second, each
        // with the full-rebind bit. With a null item the label stays 0 and itemSelected stays
        // false, which leaves the row clickable.
        if (dirtyFlags.and(0x11L) != 0L) {
            if (iqChatSettingItem != null) {
                secondaryItemLabel = iqChatSettingItem.label
                itemSelected = iqChatSettingItem.selected
            }
            // An already selected option is not clickable
            clickable = !itemSelected
        }

        // safeUnbox maps a null Boolean to false, so an unset first flag hides the container.
        val booleanFirstFlag = if (dirtyFlags.and(0x12L) != 0L) ViewDataBinding.safeUnbox(firstFlag) else false
        var booleanSecondFlag = false
        if (dirtyFlags.and(0x14L) != 0L) {
            booleanSecondFlag = ViewDataBinding.safeUnbox(secondFlag)
        }

        if (dirtyFlags.and(0x12L) != 0L) {
            container.animateVisibility(booleanFirstFlag, null, null)
        }
        if (dirtyFlags.and(0x11L) != 0L) {
            // The radio follows the item's own selected field; neither flag input affects it.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(radioButton, itemSelected)
            container3.setFocusable(clickable)
            // Attaches the listener and sets clickable from the same value that drives
            // focusability.
            ViewBindingAdapter.setOnClick(container3, clickListener, clickable)
            labelText.setText(secondaryItemLabel)
        }
        if (dirtyFlags.and(0x14L) != 0L) {
            divider.animateVisibility(booleanSecondFlag, null, null)
        }
    }

    init {
        container.setTag(null)
        radioButton.setTag(null)
        // container3 is slot 0 of the mapped bindings array; the other views come through the
        // superclass constructor.
        container3 = bindings[0] as ConstraintLayout
        container3.setTag(null)
        labelText.setTag(null)
        divider.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // Created before invalidateAll queues the first pass, which hands this listener to the
        // row.
        clickListener = ClickListener(this, 1)
        invalidateAll()
    }
}
