/*
 * Binds one account settings row: a label resource from an AccountSettingItem, the account e-mail
 * from the view model's observable field, and animated visibility for divider, title and overlay.
 * Each setter stores its value, sets one bit in dirtyFlags and requests a rebind. executeBindings
 * later takes and clears all bits at once and updates only the views whose bits are set. The
 * e-mail field is also observed through updateRegistration, so changes to it arrive through
 * onFieldChange as bit 0x1 without any setter call. A click on the container pushes the stored
 * item into the view model's menuSelections stream.
 */
package app.binding

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import app.account.settings.AccountSettingItem
import app.account.settings.AccountSettingViewModel
import androidx.databinding.adapters.TextViewBindingAdapter
import callback.ClickListener
import com.norvovel.R
import com.dorritor.ja.catalogue.ext.animateVisibility

public class AccountMenuBinding2 private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : ProductCardBinding3(bindingComponent, root, bindings[3] as View, bindings[2] as TextView, bindings[1] as TextView, bindings[0] as ConstraintLayout, bindings[4] as View), ClickListener.ClickHandler {
    // Bits: 0x1 account e-mail field, 0x2 item, 0x4 selected, 0x8 expanded, 0x10 view model, 0x20 rebind all
    public var dirtyFlags: Long = -1L

    public val clickListener: ClickListener

    public constructor(root: View, component: DataBindingComponent?) : this(component,
            root,
            ViewDataBinding.mapBindings(component, root, 5, null, null))

    /**
     * Only 0x20 is set here, and every mask in executeBindings includes it, so the next pass
     * refreshes every view and reattaches the click listener.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x20L
        }
        requestRebind()
    }

    /**
     * Only local field 0, the e-mail field registered in executeBindings, is tracked. A field id
     * of 0 means the whole observable changed, which marks bit 0x1 so the next pass reads the text
     * again.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        if (localFieldId != 0) {
            return false
        }
        observable as ObservableField<*>?
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    override fun onClick(view: View?, clickInput: Int) {
        // Nothing happens until a view model is set. The pushed value is the item from setState,
        // forced with !!, so a clicked row must also have an item.
        item?.let { accountSettingViewModel ->
            accountSettingViewModel.menuSelections.onNext(state!!)
        }
    }

    override fun setState(item: AccountSettingItem?) {
        state = item
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(40)
        requestRebind()
    }

    override fun setSelected(selected: Boolean?) {
        this.selected = selected
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        notifyPropertyChanged(60)
        requestRebind()
    }

    override fun setExpanded(expanded: Boolean?) {
        this.expanded = expanded
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8L
        }
        notifyPropertyChanged(64)
        requestRebind()
    }

    override fun setItem(viewModel: AccountSettingViewModel?) {
        item = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x10L
        }
        notifyPropertyChanged(74)
        requestRebind()
    }

    override fun executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        val dirtyFlags = synchronized(this) {
            val flags = this.dirtyFlags
            this.dirtyFlags = 0x0L
            flags
        }
        var accountEmailGet: String? = null
        var booleanAccountEmailGet = false
        val item = state
        val selectedValue = this.selected
        val expandedValue = this.expanded
        val accountViewModel = this.item
        // Each mask pairs one input's bit with 0x20. For example, after setSelected alone the
        // flags are 0x4, so only the 0x24 checks match and only the divider is touched. The
        // fallback values are never applied, because the same masks guard their use below.
        val accountItemLabel = if (dirtyFlags.and(0x22L) != 0L && item != null) item.label else 0
        val selected = if (dirtyFlags.and(0x24L) != 0L) ViewDataBinding.safeUnbox(selectedValue) else false
        val expanded = if (dirtyFlags.and(0x28L) != 0L) ViewDataBinding.safeUnbox(expandedValue) else false
        // 0x31 covers an e-mail change, a new view model and a full rebind. updateRegistration
        // moves observation to the current view model's field, or drops it when that field is
        // null.
        if (dirtyFlags.and(0x31L) != 0L) {
            val accountEmail: ObservableField<String>? = accountViewModel?.accountEmail
            updateRegistration(0, accountEmail)
            // A null view model or a null e-mail leaves the flag true, so the title stays shown
            // with no text; only an empty string hides it.
            accountEmailGet = accountEmail?.get()
            // Visible unless the e-mail is an empty string
            booleanAccountEmailGet = !(accountEmailGet != null && accountEmailGet.isEmpty())
        }
        if (dirtyFlags.and(0x24L) != 0L) {
            divider.animateVisibility(selected, null, null)
        }
        if (dirtyFlags.and(0x31L) != 0L) {
            TextViewBindingAdapter.setText(titleText, accountEmailGet)
            titleText.animateVisibility(booleanAccountEmailGet, null, null)
        }
        if (dirtyFlags.and(0x22L) != 0L) {
            priceText.setText(accountItemLabel)
        }
        // The listener object never changes, so it is attached only on a full rebind.
        if ((dirtyFlags and 0x20L) != 0L) {
            container.setOnClickListener(clickListener)
        }
        if (dirtyFlags.and(0x28L) != 0L) {
            overlay.animateVisibility(expanded, null, null)
        }
    }

    init {
        divider.setTag(null)
        titleText.setTag(null)
        priceText.setTag(null)
        container.setTag(null)
        overlay.setTag(null)
        // Tagging the root with this binding lets data binding find it again from the view.
        root.setTag(R.id.dataBinding, this)
        // Created before invalidateAll so the first pass has a listener to attach; onClick ignores
        // the id 1 passed here.
        clickListener = ClickListener(this, 1)
        invalidateAll()
    }
}
