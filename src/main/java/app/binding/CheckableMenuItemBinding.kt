/*
 * Binds one video auto-play option row that has a radio button. The option's label and its
 * selected state come from a VideoAutoPlaySetting, while two Boolean inputs animate the visibility
 * of the container and the divider. Setters store a value, set one dirtyFlags bit and request a
 * rebind; executeBindings consumes the bits and touches only the views they cover. Tapping the row
 * sends the stored setting into the view model's settingSubject, and the row takes taps only while
 * that setting is not already selected.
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
import app.settings.VideoAutoPlaySetting
import app.settings.VideoAutoPlaySettingViewModel
import com.norvovel.R
import com.dorritor.ja.catalogue.ext.animateVisibility

public class CheckableMenuItemBinding private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : RadioItemBinding3(root, bindings[3] as View, bindings[4] as View, bindings[2] as RadioButton, bindings[1] as TextView, bindingComponent), ClickListener.ClickHandler {

    // Bits: 0x1 item, 0x2 selected, 0x4 checked, 0x8 view model, 0x10 rebind all
    public var dirtyFlags: Long = -1L

    public val container2: ConstraintLayout

    public val clickListener: ClickListener

    public constructor(root: View, bindingComponent: DataBindingComponent?) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null))

    /**
     * 0x10 is part of every mask in executeBindings, so this forces a full refresh on the next
     * pass.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x10L
        }
        requestRebind()
    }

    /**
     * No observable fields are registered, so only the setters and invalidateAll mark this binding
     * dirty.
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
        // Ignored while no view model is set. mItemModel is forced with !!, so a tapped row must
        // have a setting.
        mUiState?.let {
            it.settingSubject.onNext(mItemModel!!)
        }
    }

    override fun setItemModel(setting: VideoAutoPlaySetting?) {
        this.mItemModel = setting
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(40)
        requestRebind()
    }

    override fun setSelected(selected: Boolean?) {
        this.mSelected = selected
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(60)
        requestRebind()
    }

    override fun setChecked(checked: Boolean?) {
        this.mChecked = checked
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        notifyPropertyChanged(64)
        requestRebind()
    }

    override fun setUiState(uiState: VideoAutoPlaySettingViewModel?) {
        this.mUiState = uiState
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8L
        }
        notifyPropertyChanged(74)
        requestRebind()
    }

    override fun executeBindings() {
        // The flags are taken and cleared under the lock, so bits set by setters during the pass
        // survive for the next one.
        val dirtyFlags = synchronized(this) {
            val flags = this.dirtyFlags
            this.dirtyFlags = 0x0L
            flags
        }
        val itemModel = this.mItemModel
        val selected = this.mSelected
        val checked = this.mChecked
        var label: Int = 0
        var inverseSelected = false
        var itemModelSelected = false

        // With a null setting the label stays 0 and selected stays false, so inverseSelected
        // becomes true. For a setting with selected = true, inverseSelected is false, and the row
        // becomes neither focusable nor clickable.
        if (dirtyFlags.and(0x11L) != 0L) {
            if (itemModel != null) {
                label = itemModel.label
                itemModelSelected = itemModel.selected
            }
            inverseSelected = !itemModelSelected
        }

        // safeUnbox turns a null Boolean into false, so an unset input hides the container.
        val booleanSelected = if (dirtyFlags.and(0x12L) != 0L) ViewDataBinding.safeUnbox(selected) else false
        var booleanChecked = false
        if (dirtyFlags.and(0x14L) != 0L) {
            booleanChecked = ViewDataBinding.safeUnbox(checked)
        }

        if (dirtyFlags.and(0x12L) != 0L) {
            container.animateVisibility(booleanSelected, null, null)
        }
        if (dirtyFlags.and(0x11L) != 0L) {
            // An already selected option is not clickable
            container2.setFocusable(inverseSelected)
            // The same value drives focusability and clickability, so keyboard focus and taps stay
            // in step; this call attaches the listener and sets clickable together.
            ViewBindingAdapter.setOnClick(container2, clickListener, inverseSelected)
            titleView.setText(label)
            // The radio mirrors the setting's own selected field, not mSelected, which only drives
            // the container's visibility.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(radioButton, itemModelSelected)
        }
        if (dirtyFlags.and(0x14L) != 0L) {
            divider.animateVisibility(booleanChecked, null, null)
        }
    }

    init {
        container.setTag(null)
        // container2 is slot 0 of the mapped bindings array; the other views arrive through the
        // superclass constructor.
        container2 = bindings[0] as ConstraintLayout
        container2.setTag(null)
        titleView.setTag(null)
        radioButton.setTag(null)
        divider.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // Must exist before invalidateAll schedules the first pass, which reads it when attaching
        // the click handler.
        clickListener = ClickListener(this, 1)
        invalidateAll()
    }
}
