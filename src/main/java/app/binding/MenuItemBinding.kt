/*
 * Binds one settings menu row. The title comes from a SettingsMenuItem's label resource, the
 * subtitle from a plain string, and the visibility of the action button and divider from two
 * Booleans. Each setter saves its input, sets one dirtyFlags bit and requests a rebind.
 * executeBindings clears the bits in one step and refreshes only the views whose inputs changed.
 * Tapping the container emits the stored menu item into the view model's menuSubject.
 */
package app.binding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import callback.ClickListener
import app.settings.SettingsMenuItem
import app.settings.SettingsMenuViewModel
import com.norvovel.R
import com.dorritor.ja.catalogue.ext.animateVisibility

public class MenuItemBinding private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : ActionPanelBinding2(bindingComponent, root, bindings[3] as View, bindings[1] as TextView, bindings[4] as View, bindings[2] as TextView), ClickListener.ClickHandler {

    // Bits: 0x1 item, 0x2 enabled, 0x4 visible, 0x8 label text, 0x10 view model, 0x20 rebind all
    public var dirtyFlags: Long = -1L

    public val container: ConstraintLayout

    public val clickListener: ClickListener

    public constructor(root: View, component: DataBindingComponent?) : this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, null))

    /**
     * 0x20 appears in every mask in executeBindings, so the next pass redoes every view and
     * reattaches the listener.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x20L
        }
        requestRebind()
    }

    /**
     * No observable fields are registered, so only setters and invalidateAll schedule passes.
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
        // Drops the tap while no view model is set. secondaryItem is forced with !!, so a tapped
        // row must have an item.
        primaryItem?.let { menuViewModel ->
            val menuSubject = menuViewModel.menuSubject
            menuSubject.onNext(secondaryItem!!)
        }
    }

    override fun setSecondaryItem(menuItem: SettingsMenuItem?) {
        secondaryItem = menuItem
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(40)
        requestRebind()
    }

    override fun setLabelText(text: String?) {
        labelText = text
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8L
        }
        notifyPropertyChanged(58)
        requestRebind()
    }

    override fun setEnabledFlag(enabled: Boolean?) {
        enabledFlag = enabled
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(60)
        requestRebind()
    }

    override fun setVisibleFlag(visible: Boolean?) {
        visibleFlag = visible
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        notifyPropertyChanged(64)
        requestRebind()
    }

    override fun setPrimaryItem(uiState: SettingsMenuViewModel?) {
        primaryItem = uiState
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x10L
        }
        notifyPropertyChanged(74)
        requestRebind()
    }

    override fun executeBindings() {
        // Taking and clearing the flags under the lock keeps bits from setters that run mid-pass
        // for the next pass.
        val dirtyFlags = synchronized(this) {
            val flags = this.dirtyFlags
            this.dirtyFlags = 0x0L
            flags
        }
        var label: Int = 0
        val secondaryItem = this.secondaryItem
        val enabledFlag = this.enabledFlag
        val visibleFlag = this.visibleFlag
        val labelText = this.labelText

        // The label is a string resource id read from the item on bit 0x1 or a full rebind; with a
        // null item it stays 0.
        if (dirtyFlags.and(0x21L) != 0L) {
            if (secondaryItem != null) {
                label = secondaryItem.label
            }
        }

        // safeUnbox treats a null Boolean as false, so an unset enabled flag hides the action
        // button. For example, flags of 0x2 match only the 0x22 checks.
        val booleanEnabledFlag = if (dirtyFlags.and(0x22L) != 0L) ViewDataBinding.safeUnbox(enabledFlag) else false
        var booleanVisibleFlag = false
        if (dirtyFlags.and(0x24L) != 0L) {
            booleanVisibleFlag = ViewDataBinding.safeUnbox(visibleFlag)
        }

        if (dirtyFlags.and(0x22L) != 0L) {
            actionButton.animateVisibility(booleanEnabledFlag, null, null)
        }
        // The listener never changes, so it is attached only on a full rebind.
        if ((dirtyFlags and 0x20L) != 0L) {
            container.setOnClickListener(clickListener)
        }
        if (dirtyFlags.and(0x21L) != 0L) {
            titleText.setText(label)
        }
        if (dirtyFlags.and(0x24L) != 0L) {
            divider.animateVisibility(booleanVisibleFlag, null, null)
        }
        // Bit 0x8 comes from setLabelText. A null string clears the subtitle.
        if (dirtyFlags.and(0x28L) != 0L) {
            TextViewBindingAdapter.setText(subtitleText, labelText)
        }
    }

    init {
        actionButton.setTag(null)
        // container is slot 0 of the mapped bindings array; the other views arrive through the
        // superclass constructor.
        container = bindings[0] as ConstraintLayout
        container.setTag(null)
        titleText.setTag(null)
        divider.setTag(null)
        subtitleText.setTag(null)
        root.setTag(R.id.dataBinding, this)
        // Must be assigned before invalidateAll queues the first pass, which attaches it to the
        // container.
        clickListener = ClickListener(this, 1)
        invalidateAll()
    }
}
