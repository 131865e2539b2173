/*
 * Binds one bank row: it shows the bank's name, shows or hides a divider from the selected flag,
 * and reports a tap on the row to the view model. Each setter stores its variable, ORs one bit
 * into mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under
 * the lock and updates only the views whose bits are set. A tap goes from rootLayout through
 * clickListener to onClick, which emits the row's bank.
 */
package app.payment.databinding

import android.view.View
import com.dorritor.ja.catalogue.ext.animateVisibility
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.bankaccount.BankAccountViewModel3
import callback.ClickListener
import com.norvovel.R
import app.payment2.Bank
import androidx.databinding.adapters.TextViewBindingAdapter

class BankItemBinding private constructor
    (bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>)
    : BankItemBindingBase(bindingComponent, root, bindings[1] as TextView),
    ClickListener.ClickHandler {
    // Bits: 1 view model, 2 selected, 4 bank, 8 full refresh. The starting -1 is replaced with 8
    // when invalidateAll runs in init.
    var mDirtyFlags = -1L
    val rootLayout: ConstraintLayout
    val clickListener: ClickListener
    val divider: View

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int): Boolean {
        return false
    }

    override fun onClick(view: View, callbackId: Int) {
        val viewModel = viewModel
        val bank = bank
        if (viewModel != null) {
            // Needs bank to be set before the row is clicked: with a view model present and bank
            // null, the !! throws.
            viewModel.selectedBankSubject.onNext(bank!!)
        }
    }

    override fun setBank(variable: Bank?) {
        bank = variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4L
        }
        notifyPropertyChanged(3)
        requestRebind()
    }

    override fun setSelected(variable: Boolean?) {
        selected = variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2L
        }
        notifyPropertyChanged(60)
        requestRebind()
    }

    override fun setViewModel(variable: BankAccountViewModel3?) {
        viewModel = variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(76)
        requestRebind()
    }

    override fun executeBindings() {
        var javaLangStringBankName: String? = null
        var dirtyFlags = 0L
        // Copying and zeroing the flags under the lock lets setters called during this pass mark
        // bits for the next pass, so their changes are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val selected = selected
        val bank = bank
        val selectedBoxed = selected
        val selectedUnboxed: Boolean
        // 0xa is bits 2|8. For example, setBank alone leaves 4, and 4 and 0xa is 0, so the divider
        // keeps its state. safeUnbox turns a null selected into false.
        if (dirtyFlags and 0xaL != 0L) {
            selectedUnboxed = ViewDataBinding.safeUnbox(selectedBoxed)
        } else {
            selectedUnboxed = false
        }
        if (dirtyFlags and 0xcL != 0L) {
            if (bank != null) {
                javaLangStringBankName = bank.bankName
            }
        }
        if (dirtyFlags and 8L != 0L) {
            // The row listener is attached only on the full refresh (bit 8), which init triggers
            // once.
            rootLayout.setOnClickListener(this.clickListener)
        }
        if (dirtyFlags and 0xaL != 0L) {
            divider.animateVisibility(selectedUnboxed, null, null)
        }
        if (dirtyFlags and 0xcL != 0L) {
            TextViewBindingAdapter.setText(bankNameView, javaLangStringBankName)
        }
    }

    constructor(root: View, bindings: DataBindingComponent?) : this(bindings, root,
        ViewDataBinding.mapBindings(bindings, root, 3,
            null, null
        ))

    init {
        this.rootLayout = bindings[0] as ConstraintLayout
        this.rootLayout.tag = null
        this.divider = bindings[2] as View
        this.divider.tag = null
        this.bankNameView.tag = null
        root.setTag(R.id.dataBinding, this)
        clickListener = ClickListener(this, 1)
        invalidateAll()
    }
}
