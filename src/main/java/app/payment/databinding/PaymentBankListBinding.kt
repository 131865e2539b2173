/*
 * Binds the bank search screen to observables on BankAccountViewModel3: a search field, a clear
 * button, a progress bar from an included layout and a background that changes with focus. Changes
 * arrive two ways: setViewModel marks bit 16, and each observable registered in executeBindings
 * calls onFieldChange, whose handlers mark one bit each. executeBindings then refreshes only the
 * views tied to those bits and runs the included progress-bar binding last. User input flows the
 * other way: the focus, key, click and text-change listeners write into the view model's
 * observables, which trigger new rebinds.
 */
package app.payment.databinding

import android.graphics.drawable.Drawable
import com.dorritor.ja.catalogue.ext.animateVisibility
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.bankaccount.BankAccountViewModel3
import callback.ClickListener
import app.textwatch.EnterKeyListener
import app.textwatch.FocusChangeListener
import com.google.android.material.appbar.AppBarLayout
import com.norvovel.R
import app.dormetor.DefaultHolder
import app.dialog.DialogKeyListener
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.adapters.TextViewBindingAdapter
import app.payment.BaseViewModel

class PaymentBankListBinding private constructor
    (bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>)
    : CardListBaseBinding(bindingComponent, root, bindings[1] as AppBarLayout, bindings[8] as RecyclerView, bindings[3] as EditText, bindings[2] as LinearLayout, bindings[6] as Toolbar),
    FocusChangeListener.FocusChangeHandler, ClickListener.ClickHandler, EnterKeyListener.EnterKeyHandler {
    // Bits: 1 isEmpty, 2 searchQuery, 4 loadingCounter, 8 isLoading, 16 view model, 32 full
    // refresh.
    var mDirtyFlags = -1L
    val progressBarBinding: BoolBinding?
    val searchButton: ImageButton
    val clickListener: ClickListener
    val enterKeyListener: EnterKeyListener
    val focusChangeListener: FocusChangeListener

    init {
        appBar.tag = null
        (bindings[0] as CoordinatorLayout).tag = null
        // Slot 5 holds the included progress-bar layout's binding. hasPendingBindings,
        // invalidateAll and executeBindings below all forward to it.
        progressBarBinding = bindings[5] as BoolBinding?
        setContainedBinding(progressBarBinding)
        searchButton = bindings[4] as ImageButton
        searchButton.tag = null
        searchEdit.tag = null
        container.tag = null
        root.setTag(R.id.dataBinding, this)
        focusChangeListener = FocusChangeListener(this, 1)
        clickListener = ClickListener(this, 3)
        enterKeyListener = EnterKeyListener(this)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        // Pending work in the included progress-bar binding counts as pending here too. The !!
        // requires slot 5 to hold that binding.
        if (progressBarBinding!!.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 32L
        }
        progressBarBinding!!.invalidateAll()
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int): Boolean {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 isEmpty, 1
        // searchQuery, 2 loadingCounter, 3 isLoading.
        when (localFieldId) {
            0 -> return onChangeViewModelIsEmpty(`object` as ObservableBoolean, fieldId)
            1 -> return onChangeViewModelSearchQuery(`object` as ObservableField<String>, fieldId)
            2 -> return onChangeViewModelProgressVisible(`object` as BaseViewModel.LoadingCounter, fieldId)
            3 -> return onChangeViewModelIsLoading(`object` as ObservableBoolean, fieldId)
        }
        return false
    }

    private fun onChangeViewModelIsEmpty(ViewModelIsEmpty: ObservableBoolean, fieldId: Int): Boolean {
        // fieldId 0 means the whole observable changed. Returning true asks for a rebind; other
        // ids are ignored, here and in the three handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelSearchQuery(ViewModelSearchQuery: ObservableField<String>, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelProgressVisible(ViewModelProgressVisible: BaseViewModel.LoadingCounter, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 4L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelIsLoading(ViewModelIsLoading: ObservableBoolean, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 8L
            }
            return true
        }
        return false
    }

    override fun onClick(view: View, callbackId: Int) {
        viewModel.let {
            if (it != null) {
                // Clearing searchQuery marks bit 2 through its registration, so the next pass
                // empties the search field. callbackId is not checked.
                it.searchQuery.set("")
                it.accountInfoSubject.onNext(DefaultHolder)
            }
        }
    }

    // The enter key on the search field filters the bank list by the current query.
    override fun onEnterKey() {
        viewModel?.let { BankAccountViewModel3.filterBanks(it) }
    }

    override fun setViewModel(variable: BankAccountViewModel3?) {
        viewModel = variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 16L
        }
        notifyPropertyChanged(76)
        requestRebind()
    }

    override fun onFocusChanged(viewId: Int, hasFocus: Boolean) {
        viewModel.let {
            if (it != null) {
                // isLoading follows focus here, so the container background switches with focus.
                // The trim leaves a null query null.
                it.isLoading.set(hasFocus)
                // Trims the query when the search field gains focus.
                if (hasFocus) {
                    with(it.searchQuery) {
                        set(get()?.trim())
                    }
                }
            }
        }
    }

    override fun executeBindings() {
        var searchQueryCheck: String? = null
        var progressVisibleCheck = false
        var isEmptyCheck = false
        var isLoadingCheck = false
        var drawableOfIsLoadingCheckFalse: Drawable? = null
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = viewModel
        // 0x3f matches any bit. Each inner mask is one observable's bit plus 16|32, so a new view
        // model or a full refresh rereads all four. Example: an isLoading change alone gives 8,
        // which matches only 0x38.
        if (dirtyFlags and 0x3fL != 0L) {
            if (dirtyFlags and 0x31L != 0L) {
                val viewModelIsEmptyGet = if (viewModel != null) viewModel.isEmpty else null
                // updateRegistration moves slot 0's listener to the current observable and drops
                // the old one when the view model changes. A null view model leaves isEmptyCheck
                // false.
                updateRegistration(0, viewModelIsEmptyGet)
                isEmptyCheck = if (viewModelIsEmptyGet != null) viewModelIsEmptyGet.get() else false
            }
            if (dirtyFlags and 0x32L != 0L) {
                val viewModelSearchQueryGet = if (viewModel != null) viewModel.searchQuery else null
                updateRegistration(1, viewModelSearchQueryGet)
                searchQueryCheck = viewModelSearchQueryGet?.get()
            }
            if (dirtyFlags and 0x34L != 0L) {
                val viewModelProgressVisibleGet =
                    if (viewModel != null) viewModel.loadingCounter else null
                updateRegistration(2, viewModelProgressVisibleGet)
                viewModelProgressVisibleGet?.let {
                    // Without a view model, progressVisibleCheck stays false, so the progress bar
                    // is hidden.
                    progressVisibleCheck = it.get()
                }
            }
            if (dirtyFlags and 0x38L != 0L) {
                val viewModelIsLoadingGet = if (viewModel != null) viewModel.isLoading else null
                updateRegistration(3, viewModelIsLoadingGet)
                if (viewModelIsLoadingGet != null) {
                    isLoadingCheck = viewModelIsLoadingGet.get()
                }
                if (dirtyFlags and 0x38L != 0L) {
                    if (isLoadingCheck) {
                        dirtyFlags = dirtyFlags or 0x80L
                    } else {
                        dirtyFlags = dirtyFlags or 0x40L
                    }
                }
                // Picks focus_in when isLoadingCheck is true and focus_out otherwise. Both
                // branches use the container's context.
                drawableOfIsLoadingCheckFalse = AppCompatResources.getDrawable(
                    if (isLoadingCheck)
                        container.context
                    else
                        container.context, if (isLoadingCheck)
                    R.drawable.lib_payment_bank_search_bar_focus_in
                else
                    R.drawable.lib_payment_bank_search_bar_focus_out)
            }
        }
        if (dirtyFlags and 0x34L != 0L) {
            this.progressBarBinding!!.setVisible(progressVisibleCheck)
        }
        // The listeners and the text watcher are wired only once, on the full refresh. The key
        // listener wraps enterKeyListener, which leads to onEnterKey.
        if (dirtyFlags and 0x20L != 0L) {
            searchButton.setOnClickListener(clickListener)
            searchEdit.onFocusChangeListener = focusChangeListener
            searchEdit.setOnKeyListener(DialogKeyListener(enterKeyListener, 0))
            TextViewBindingAdapter.setTextWatcher(searchEdit, null, searchTextCallback)
        }
        if (dirtyFlags and 0x31L != 0L) {
            // The search button is shown only while isEmpty is true.
            searchButton.animateVisibility(isEmptyCheck, null, null)
        }
        if (dirtyFlags and 0x32L != 0L) {
            TextViewBindingAdapter.setText(searchEdit, searchQueryCheck)
        }
        if (dirtyFlags and 0x38L != 0L) {
            container.background = drawableOfIsLoadingCheckFalse
        }
        // Runs after setVisible, so the included binding applies the new visibility in the same
        // pass.
        executeBindingsOn(progressBarBinding!!)
    }

    constructor(root: View, bindings: DataBindingComponent?) : this(bindings, root,
        ViewDataBinding.mapBindings(bindings, root, 9,
            sIncludes, sViewsWithIds
        ))

    companion object {

        // Slot 1 (appBar) includes lib_payment_view_progressbar, whose binding is placed in slot
        // 5.
        private val sIncludes: ViewDataBinding.IncludedLayouts
        // Maps view ids without binding expressions to slots 6, 7 and 8 for mapBindings.
        val sViewsWithIds: SparseIntArray

        init {
            sIncludes = ViewDataBinding.IncludedLayouts(9)
            sIncludes.let {
                it.setIncludes(1,
                    arrayOf("lib_payment_view_progressbar"),
                    intArrayOf(5),
                    intArrayOf(R.layout.lib_payment_view_progressbar))
            }

            sViewsWithIds = SparseIntArray()
            sViewsWithIds.let {
                it.put(R.id.toolbar, 6)
                it.put(R.id.search_icon, 7)
                it.put(R.id.bank_list, 8)
            }
        }
    }


    // Pushes the edited search text back into the view model.
    val searchTextCallback = InverseBindingListener {
        // Called by the text watcher set on the full refresh. Writing searchQuery marks bit 2, and
        // TextViewBindingAdapter.setText skips the update when the field already shows that text.
        val text = TextViewBindingAdapter.getTextString(searchEdit)
        val viewModel = viewModel
        if (viewModel != null) {
            val searchQuery = viewModel.searchQuery
            if (searchQuery != null) {
                searchQuery.set(text)
            }
        }
    }

}
