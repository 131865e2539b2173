/*
 * Binds the payment card list screen to five ObservableBoolean fields of PaymentCardListViewModel.
 * Each observable registered in executeBindings reports through onFieldChange, whose handlers set
 * one dirty bit each. setViewModel and invalidateAll set bits that make every field be reread.
 * executeBindings then adjusts the list's alpha and scrolling, the refresh layout, and which of
 * the content, empty and login areas are shown. A click on the submit button reloads the cards
 * through the view model.
 */
package app.payment.databinding

import android.util.SparseIntArray
import com.dorritor.ja.catalogue.ext.animateVisibility
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import callback.ClickListener
import com.quamenix.uqpay.screens.cardlist.CustomLinearLayoutManager
import com.norvovel.R
import app.payment3.PaymentCardListViewModel

class PaymentLoginListBinding private constructor
    (bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>)
    : PaymentListBinding(bindingComponent, root, bindings[5] as RecyclerView, bindings[3] as Button, bindings[1] as ConstraintLayout, bindings[2] as ConstraintLayout, bindings[4] as SwipeRefreshLayout),
    ClickListener.ClickHandler {
    // Bits: 1 isLoading, 2 isProcessing, 4 and 16 isDefaultCardEnabled (two separate slots), 8
    // isFetching, 32 view model, 64 full refresh.
    var mDirtyFlags = -1L
    val clickListener: ClickListener
    // Slot 6 is the login_container view from sViewsWithIds. It is always shown opposite
    // contentLayout.
    private val loginContainer = bindings[6] as LinearLayout

    init {
        list.tag = null
        submitButton.tag = null
        contentLayout.tag = null
        (bindings[0] as LinearLayout).tag = null
        emptyLayout.tag = null
        refreshLayout.tag = null
        root.setTag(R.id.dataBinding, this)
        clickListener = ClickListener(this, 1)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 64L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int): Boolean {
        // localFieldId matches the slot given to updateRegistration. Slots 2 and 4 both watch
        // isDefaultCardEnabled, and each registration marks its own bit.
        when (localFieldId) {
            0 -> return onChangeViewModelIsLoading(`object` as ObservableBoolean?, fieldId)
            1 -> return onChangeViewModelIsProcessing(`object` as ObservableBoolean?, fieldId)
            2 -> return onChangeViewModelIsDefaultCardEnabled(`object` as ObservableBoolean?, fieldId)
            3 -> return onChangeViewModelIsFetching(`object` as ObservableBoolean?, fieldId)
            4 -> return onChangeViewModelIsDefaultCardEnabled1(`object` as ObservableBoolean?, fieldId)
        }
        return false
    }

    private fun onChangeViewModelIsLoading(ViewModelIsLoading: ObservableBoolean?, fieldId: Int): Boolean {
        // Only a whole-object change (fieldId 0) marks the bit and asks for a rebind; the same
        // holds for the four handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelIsProcessing(ViewModelIsProcessing: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelIsDefaultCardEnabled(ViewModelIsDefaultCardEnabled: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 4L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelIsFetching(ViewModelIsFetching: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 8L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelIsDefaultCardEnabled1(ViewModelIsDefaultCardEnabled1: ObservableBoolean?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 16L
            }
            return true
        }
        return false
    }

    override fun onClick(view: View, callbackId: Int) {
        val viewModel = viewModel
        if (viewModel != null) {
            // Ignores callbackId and does nothing without a view model.
            viewModel.fetchPaymentCards(true)
        }
    }

    override fun setViewModel(variable: PaymentCardListViewModel?) {
        viewModel = variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 32L
        }
        notifyPropertyChanged(76)
        requestRebind()
    }

    override fun executeBindings() {
        var isFetchingCheck = false
        var isProcessingCheck = false
        var isDefaultCardEnabledCheckTrue = false
        var viewModelOfIsEmptyCheck = false
        var alpha = 0.0f
        var scrollEnabledCheck = false
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = viewModel
        // 127 covers every bit, and each inner mask is one field bit plus 32|64. Example: an
        // isFetching change alone gives 8, which matches only 104, so only the refresh layout's
        // visibility is redone.
        if (dirtyFlags and 127L != 0L) {
            if (dirtyFlags and 97L != 0L) {
                val viewModelIsLoadingGet = if (viewModel != null) viewModel.isLoading else null
                updateRegistration(0, viewModelIsLoadingGet)
                // viewModelOfIsEmptyCheck takes the value of isLoading and, further down, drives
                // emptyLayout's visibility.
                viewModelOfIsEmptyCheck = if (viewModelIsLoadingGet != null) viewModelIsLoadingGet.get() else false
            }
            if (dirtyFlags and 98L != 0L) {
                val viewModelIsProcessingGet = if (viewModel != null) viewModel.isProcessing else null
                updateRegistration(1, viewModelIsProcessingGet)
                isProcessingCheck = if (viewModelIsProcessingGet != null) viewModelIsProcessingGet.get() else false
            }
            if (dirtyFlags and 100L != 0L) {
                val viewModelIsDefaultCardEnabledGet =
                        if (viewModel != null) viewModel.isDefaultCardEnabled else null
                updateRegistration(2, viewModelIsDefaultCardEnabledGet)
                isDefaultCardEnabledCheckTrue =
                        if (viewModelIsDefaultCardEnabledGet != null) viewModelIsDefaultCardEnabledGet.get() else false
                if (dirtyFlags and 100L != 0L) {
                    if (isDefaultCardEnabledCheckTrue) {
                        dirtyFlags = dirtyFlags or 256L
                    } else {
                        dirtyFlags = dirtyFlags or 128L
                    }
                }
                // Example: isDefaultCardEnabled false gives alpha 0.5 and a disabled refresh
                // layout, and through slot 4 it also turns off scrolling. True gives alpha 1.0 and
                // enables both.
                alpha = if (isDefaultCardEnabledCheckTrue) 1.0f else 0.5f
            }
            if (dirtyFlags and 104L != 0L) {
                val viewModelIsFetchingGet = if (viewModel != null) viewModel.isFetching else null
                updateRegistration(3, viewModelIsFetchingGet)
                isFetchingCheck = if (viewModelIsFetchingGet != null) viewModelIsFetchingGet.get() else false
            }
            if (dirtyFlags and 112L != 0L) {
                val viewModelIsDefaultCardEnabledGet =
                        if (viewModel != null) viewModel.isDefaultCardEnabled else null
                updateRegistration(4, viewModelIsDefaultCardEnabledGet)
                scrollEnabledCheck =
                        if (viewModelIsDefaultCardEnabledGet != null) viewModelIsDefaultCardEnabledGet.get() else false
            }
        }
        if (dirtyFlags and 100L != 0L) {
            // Alpha is set only when getBuildSdkInt() reports 11 or higher; the refresh layout is
            // updated either way.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.list.alpha = alpha
            }
            this.refreshLayout.isEnabled = isDefaultCardEnabledCheckTrue
        }
        // Requires the list's layout manager to already be a CustomLinearLayoutManager; any other
        // manager, or none, makes this cast throw.
        if (dirtyFlags and 112L != 0L) {
            (this.list.layoutManager as CustomLinearLayoutManager).scrollEnabled = scrollEnabledCheck
        }
        // The submit listener is attached only on the full refresh that init triggers.
        if (dirtyFlags and 64L != 0L) {
            this.submitButton.setOnClickListener(clickListener)
        }
        if (dirtyFlags and 98L != 0L) {
            // The content is hidden while processing (the log-in mode).
            this.contentLayout.animateVisibility(!isProcessingCheck, null, null)
            this.loginContainer.animateVisibility(isProcessingCheck, null, null)
        }
        // emptyLayout is shown only while isLoading is true.
        if (dirtyFlags and 97L != 0L) {
            this.emptyLayout.animateVisibility(viewModelOfIsEmptyCheck, null, null)
        }
        // refreshLayout is visible only while isFetching is true.
        if (dirtyFlags and 104L != 0L) {
            this.refreshLayout.animateVisibility(isFetchingCheck, null, null)
        }
    }

    constructor(root: View, bindings: DataBindingComponent?) : this(bindings, root,
        ViewDataBinding.mapBindings(bindings, root, 8,
                null, sViewsWithIds
        ))

    companion object {

        val sViewsWithIds: SparseIntArray

        init {
            // Slots 6 and 7 are views without binding expressions. mapBindings fills them by id,
            // which is how loginContainer gets slot 6.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.let {
                it.put(R.id.login_container,
                    6
                )
                it.put(R.id.login_title,
                    7
                )
            }
        }
    }
}
