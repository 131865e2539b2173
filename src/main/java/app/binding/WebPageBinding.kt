/*
 * Binds a web page screen to a WebViewModel. The view model's pageTitle string is loaded into the
 * WebView as HTML, its loginUri is handed to a loadUrl extension, and its loading flag is passed
 * to footer.setSelected. Three included layouts act as child bindings: they receive the same view
 * model and are run at the end of every executeBindings pass. The view model's observables are
 * registered in slots 1, 3 and 4, and their changes come back through onFieldChange as dirty bits
 * 2, 8 and 16. setViewModel sets bit 32 and invalidateAll bit 64; every field mask also includes
 * both of these bits, so a new model or a full rebind refreshes all values.
 */
package app.binding

import android.util.SparseIntArray
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import app.dialog.loadUrl as loadUrlIfPresent
import app.viewmodel.BaseViewModel.LoadingCounter
import app.webview.WebViewModel
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.norvovel.R

class WebPageBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<out Any?>
) : ProductDetailBinding4(
    bindingComponent,
    view,
    bindings[1] as CollapsingToolbarLayout?,
    bindings[6] as BaseFabBinding?,
    bindings[4] as ProgressBinding?,
    bindings[8] as Toolbar?,
    bindings[3] as WebView?
) {
    @JvmField
    var mDirtyFlags: Long = -1L

    @JvmField
    val webNavigation: ThreeButtonBarBinding

    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        view,
        mapBindings(bindingComponent, view, 9, sIncludes, sViewsWithIds)
    )

    init
     {
        this.collapsingToolbar.setTag(null)
        // setContainedBinding ties each included binding to this one, so their rebinds are driven
        // from this binding's executeBindings.
        setContainedBinding(this.iqChatLayout)
        (bindings[0] as CoordinatorLayout).setTag(null)
        (bindings[2] as ConstraintLayout).setTag(null)
        this.webNavigation = bindings[5] as ThreeButtonBarBinding
        setContainedBinding(this.webNavigation)
        setContainedBinding(this.footer)
        this.webView.setTag(null)
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Reports pending work if this binding, or any of the three included bindings, still has dirty
     * bits.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (footer.hasPendingBindings()) {
            return true
        }
        if (webNavigation.hasPendingBindings()) {
            return true
        }
        if (iqChatLayout.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 64L
        }
        // Invalidating the children as well makes the included layouts rewrite all their values in
        // the same pass.
        footer.invalidateAll()
        webNavigation.invalidateAll()
        iqChatLayout.invalidateAll()
        requestRebind()
    }

    /**
     * localFieldId is the slot number given to updateRegistration. Returning true schedules a
     * rebind; every handler below does so only for field id 0, the whole-object change that
     * ObservableField and ObservableBoolean report.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeHeader((`object` as BaseFabBinding?), fieldId)
            1 -> return onChangeDetailPageTitle((`object` as ObservableField<*>?), fieldId)
            2 -> return onChangeProgressBar((`object` as ProgressBinding?), fieldId)
            3 -> return onChangeDetailLoginUri((`object` as ObservableField<*>?), fieldId)
            4 -> return onChangeDetailIsLoading((`object` as LoadingCounter?), fieldId)
        }
        return false
    }

    private fun onChangeHeader(header: BaseFabBinding?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        return true
    }

    private fun onChangeDetailPageTitle(detailPageTitle: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        return true
    }

    private fun onChangeProgressBar(ProgressBar: ProgressBinding?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        return true
    }

    private fun onChangeDetailLoginUri(detailLoginUri: ObservableField<*>?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        return true
    }

    private fun onChangeDetailIsLoading(detailIsLoading: LoadingCounter?, fieldId: Int): Boolean {
        if (fieldId != 0) {
            return false
        }
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        return true
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val detail: WebViewModel? = this.mDetail
        val detailPageTitleGet: String?
        val detailLoginUriGet: String?
        val detailIsLoadingGet: Boolean
        // 0x7a is the union of the three field masks below. 0x62 covers the title, 0x68 the login
        // URI and 0x70 the loading flag, each together with bits 32 (view model) and 64 (full
        // rebind).
        if ((0x7aL and dirtyFlags) != 0L) {
            if ((dirtyFlags and 0x62L) != 0L) {
                val detailPageTitle: ObservableField<*>? = if (detail != null) detail.pageTitle else null
                // Re-registering slot 1 moves the listener to the current model's field. Without a
                // view model, null drops the listener and the title reads as null.
                updateRegistration(1, detailPageTitle)
                detailPageTitleGet = if (detailPageTitle != null) detailPageTitle.get() as String? else null
            } else {
                detailPageTitleGet = null
            }
            if ((dirtyFlags and 0x68L) != 0L) {
                val detailLoginUri: ObservableField<*>? = if (detail != null) detail.loginUri else null
                updateRegistration(3, detailLoginUri)
                detailLoginUriGet = if (detailLoginUri != null) detailLoginUri.get() as String? else null
            } else {
                detailLoginUriGet = null
            }
            if ((dirtyFlags and 0x70L) != 0L) {
                // Without a view model or a loading flag, loading reads as false.
                val detailIsLoading: ObservableBoolean? = if (detail != null) detail.loading else null
                updateRegistration(4, detailIsLoading)
                detailIsLoadingGet = if (detailIsLoading != null) detailIsLoading.get() else false
            } else {
                detailIsLoadingGet = false
            }
        } else {
            detailPageTitleGet = null
            detailLoginUriGet = null
            detailIsLoadingGet = false
        }

        if ((dirtyFlags and 0x60L) != 0L) {
            // The children get the view model before they are executed at the end of this method,
            // so they bind the same model in this pass.
            iqChatLayout.setViewModel(detail)
            webNavigation.setViewModel(detail)
        }
        if ((0x70L and dirtyFlags) != 0L) {
            this.footer.setSelected(detailIsLoadingGet)
        }
        if ((dirtyFlags and 0x62L) != 0L) {
            val webView: WebView = this.webView
            // A null or empty title skips loadData, so the WebView keeps whatever it last showed.
            if (!(detailPageTitleGet == null || detailPageTitleGet.length == 0)) {
                webView.loadData(detailPageTitleGet, "text/html; charset=utf-8", "utf-8")
            }
        }
        if ((dirtyFlags and 0x68L) != 0L) {
            // On a full rebind, or after setViewModel, this runs after the HTML load above. The
            // URI may be null here.
            this.webView.loadUrlIfPresent(detailLoginUriGet, null)
        }
        // executeBindingsOn runs each child's pending bindings now, after the view model was
        // handed over above.
        ViewDataBinding.executeBindingsOn(this.footer)
        ViewDataBinding.executeBindingsOn(this.webNavigation)
        ViewDataBinding.executeBindingsOn(this.iqChatLayout)
    }

    /**
     * Bit 32 is in every mask of executeBindings, so a new view model refreshes the title, the
     * URI, the loading state and the children.
     */
    override fun setViewModel(detail: WebViewModel?) {
        this.mDetail = detail
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(74)
        requestRebind()
    }

    companion object {
        @JvmField
        val sIncludes = ViewDataBinding.IncludedLayouts(9)

        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            sIncludes.setIncludes(0, arrayOf("view_iq_chat_button"), intArrayOf(6), intArrayOf(R.layout.view_iq_chat_button))
            sIncludes.setIncludes(1, arrayOf("view_progressbar"), intArrayOf(4), intArrayOf(R.layout.view_progressbar))
            sIncludes.setIncludes(2, arrayOf("web_navigation"), intArrayOf(5), intArrayOf(R.layout.web_navigation))
            sViewsWithIds = SparseIntArray()
            // These views are found by id rather than by tag: app_bar fills slot 7 and toolbar
            // slot 8.
            sViewsWithIds.put(R.id.app_bar, 7)
            sViewsWithIds.put(R.id.toolbar, 8)
        }
    }
}
