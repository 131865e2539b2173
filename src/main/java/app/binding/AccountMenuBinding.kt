/*
 * Binds one account-settings menu row: a title text, the row's own visibility and a divider's
 * visibility, and passes row clicks to a view model. Each setter stores its value, ORs its own bit
 * into dirtyFlags and requests a rebind. executeBindings then takes and clears the bits under the
 * lock and updates only the views whose mask matches. invalidateAll sets the extra bit 0x10, the
 * only bit that attaches the click listener, so the first pass after init wires the title and
 * refreshes every view.
 */
package app.binding

import app.account.settings.AccountSettingItem
import app.account.settings.AccountSettingViewModel
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.norvovel.R
import com.dorritor.ja.catalogue.ext.animateVisibility
import callback.ClickListener

class AccountMenuBinding private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) :
    ProductDetailBinding5(bindingComponent, view, bindings.get(2) as View, bindings.get(1) as TextView, bindings.get(3) as View),
    ClickListener.ClickHandler {
    /**
     * Bits: 0x1 firstState, 0x2 firstFlag, 0x4 secondFlag, 0x8 secondState and 0x10 full rebind;
     * every mask in executeBindings includes 0x10, so a full rebind reaches all views.
     */
    var dirtyFlags = -1L
    val clickListener2: ClickListener

    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 4, null, null)
    )

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 16
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Emits the current firstState, which may be null, into the view model's menuSelections; with
     * no view model set, the click does nothing, and position is ignored.
     */
    override fun onClick(view: View?, position: Int) {
        val selected = firstState
        val listIndex: AccountSettingViewModel? = secondState
        if (listIndex != null) {
            listIndex.menuSelections.onNext(selected)
        }
    }

    override fun setFirstState(firstState: AccountSettingItem?) {
        this.firstState = firstState
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(40)
        requestRebind()
    }

    override fun setFirstFlag(firstFlag: Boolean?) {
        this.firstFlag = firstFlag
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        notifyPropertyChanged(60)
        requestRebind()
    }

    override fun setSecondFlag(secondFlag: Boolean?) {
        this.secondFlag = secondFlag
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
        }
        notifyPropertyChanged(64)
        requestRebind()
    }

    /**
     * Bit 0x8 is in none of the masks executeBindings tests, so setting the view model redraws
     * nothing; it only decides where onClick sends selections.
     */
    override fun setSecondState(secondState: AccountSettingViewModel?) {
        this.secondState = secondState
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8L
        }
        notifyPropertyChanged(74)
        requestRebind()
    }

    override fun executeBindings() {
        // Example: after setFirstFlag alone, dirtyFlags is 0x2, so only the 0x12 checks pass and
        // only root visibility is animated, while the title and divider keep their state.
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val firstState = firstState
        val firstFlag = firstFlag
        val secondFlag = secondFlag
        var firstStateLabel = 0
        var firstFlagBoolean = false
        var secondFlagBoolean = false
        if (dirtyFlags and 0x11L != 0L) {
            if (firstState != null) {
                firstStateLabel = firstState.label
            }
        }
        if (dirtyFlags and 0x12L != 0L) {
            // safeUnbox turns a null Boolean into false, so a missing flag hides root or divider.
            firstFlagBoolean = ViewDataBinding.safeUnbox(firstFlag)
        }
        if (dirtyFlags and 0x14L != 0L) {
            secondFlagBoolean = ViewDataBinding.safeUnbox(secondFlag)
        }
        if (dirtyFlags and 0x12L != 0L) {
            root.animateVisibility(firstFlagBoolean,
                null,
                null
            )
        }
        if (dirtyFlags and 0x10L != 0L) {
            this.titleView.setOnClickListener(clickListener2)
        }
        if (dirtyFlags and 0x11L != 0L) {
            // label is handed to setText(Int), which treats it as a string resource id.
            titleView.setText(firstStateLabel)
        }
        if (dirtyFlags and 0x14L != 0L) {
            divider.animateVisibility(secondFlagBoolean,
                null,
                null
            )
        }
    }

    init {
        // The listener reports back to this binding's onClick; it must exist before invalidateAll
        // so the 0x10 pass has something to attach.
        this.clickListener2 = ClickListener(this, 1)
        root.setTag(null)
        (bindings.get(0) as ConstraintLayout).setTag(null)
        this.titleView.setTag(null)
        divider.setTag(null)
        // Tagging the root with this binding lets the view be mapped back to it; invalidateAll
        // comes last so every view is set on the first executeBindings.
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }
}
