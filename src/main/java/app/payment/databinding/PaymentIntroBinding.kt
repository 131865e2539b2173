/*
 * Binds the payment introduction screen's two buttons to PaymentViewModel actions. It observes no
 * fields, so onFieldChange always returns false. Both listeners are attached once, when
 * executeBindings sees the full-refresh bit that init sets, and each forwards to onClick with its
 * own callback id. Callback 1 starts a request that moves the pay status to DISABLE, and callback
 * 2 emits a retry. Each acts only when a view model is set and markLoadingStarted() returns false.
 */
package app.payment.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import callback.ClickListener
import com.norvovel.R
import app.dormetor.DefaultHolder
import app.dialog.markLoadingStarted
import app.payment2.ProvisionState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.payment3.OpenCardEventAction
import app.payment3.PaymentErrorHandler
import app.payment3.PaymentViewModel

class PaymentIntroBinding private constructor
    (bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>)
    : CardDeactivateBinding(bindingComponent, root, bindings[2] as Button, bindings[3] as Button, bindings[6] as Toolbar),
    ClickListener.ClickHandler {
    // Bits: 1 view model, 2 full refresh. Only bit 2 updates any view, so setViewModel alone
    // changes nothing on screen.
    var mDirtyFlags = -1L
    val nextClickListener: ClickListener
    val backClickListener: ClickListener

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any, fieldId: Int): Boolean {
        return false
    }

    override fun onClick(view: View, i: Int) {
        when (i) {
            1 -> {
                val viewModel = viewModel
                if (viewModel != null) {
                    if (!markLoadingStarted()) {
                        // Results are observed on the main thread. PaymentErrorHandler receives
                        // errors and OpenCardEventAction the other callback. The subscription is
                        // added to viewModel.disposables, so the view model holds it.
                        val request = viewModel.paymentDataManager.moveToPayStatus(ProvisionState.DISABLE).observeOn(AndroidSchedulers.mainThread())
                        request.subscribeBy(PaymentErrorHandler(viewModel), OpenCardEventAction(viewModel))
                            .addTo(viewModel.disposables)
                    }
                }
            }
            2 -> {
                val viewModel = viewModel
                if (viewModel != null) {
                    if (!markLoadingStarted()) {
                        // Unlike callback 1, nothing is subscribed here; the work is left to
                        // whatever listens on retrySubject.
                        viewModel.retrySubject.onNext(DefaultHolder)
                    }
                }
            }
        }
    }

    override fun setViewModel(variable: PaymentViewModel?) {
        viewModel = variable
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1L
        }
        notifyPropertyChanged(76)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        if (dirtyFlags and 2L != 0L) {
            backButton.setOnClickListener(backClickListener)
            nextButton.setOnClickListener(nextClickListener)
        }
    }

    constructor(root: View, bindings: DataBindingComponent?) : this(bindings, root,
        ViewDataBinding.mapBindings(bindings, root, 7,
            null, sViewsWithIds
        ))

    init {
        (bindings[0] as CoordinatorLayout).tag = null
        (bindings[1] as ConstraintLayout).tag = null
        this.backButton.tag = null
        this.nextButton.tag = null
        root.setTag(R.id.dataBinding, this)
        // These callback ids pair with the branches in onClick: nextClickListener sends 2 (retry)
        // and backClickListener sends 1 (the DISABLE request).
        nextClickListener = ClickListener(this, 2)
        backClickListener = ClickListener(this, 1)
        invalidateAll()
    }

    companion object {

        /**
         * Maps view ids to slots 4, 5 and 6 for mapBindings. Slot 6 is passed to the base class as
         * the Toolbar.
         */
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.let {
                it.put(R.id.payment_introduction, 4)
                it.put(R.id.app_bar, 5)
                it.put(R.id.toolbar, 6)
            }
        }
    }
}
