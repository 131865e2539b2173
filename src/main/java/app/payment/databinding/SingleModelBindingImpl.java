/*
 * Binds a single clickable cell to PaymentCardListViewModel: the root layout is enabled while the
 * model's isDefaultCardEnabled observable is true, and tapping it emits on the model's usage limit
 * relay. Bit 1 means that observable changed, bit 2 a new model and bit 4 a full invalidation.
 * executeBindings re-reads the observable for any of them and attaches the click listener only on
 * a full invalidation.
 */
package app.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.dialog.WebViewUtilsKt;
import app.payment3.PaymentCardListViewModel;
import callback.ClickListener;
import com.norvovel.R;

public final class SingleModelBindingImpl extends SingleModelBinding  implements ClickListener.ClickHandler {
  /**
   * Maps the usageLimitCellTitle id to slot 1, so mapBindings finds that view by id rather than by
   * a binding tag.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();

  public long mDirtyFlags = -1L;

  @NonNull
  public final ConstraintLayout mboundView0;

  public final ClickListener mclickHandlerListener;

  static  {
    SingleModelBindingImpl.VIEW_IDS.put(R.id.usageLimitCellTitle, 1);
  }

  public SingleModelBindingImpl(@NonNull View root, DataBindingComponent bindingComponent) {
    super(bindingComponent, root);
    // Two slots: 0 is the root ConstraintLayout and 1 the title view found through VIEW_IDS.
    Object[] vh = ViewDataBinding.mapBindings(bindingComponent, root, 2, null, SingleModelBindingImpl.VIEW_IDS);
    final TextView textView = (TextView) vh[1];
    final ConstraintLayout cellLayout = (ConstraintLayout) vh[0];
    this.mboundView0 = cellLayout;
    cellLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Source id 1; onClick ignores the id because this is the only listener.
    this.mclickHandlerListener = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 4L;
    }
    requestRebind();
  }

  /**
   * Only local id 0, the observable registered in executeBindings, is handled. A whole-object
   * change (fieldId 0) sets bit 1 and returns true so the base schedules a rebind.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = false;
    if (localFieldId != 0) {
      return false;
    }
    ObservableBoolean isDefaultCardEnabled = (ObservableBoolean) object;
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 1L;
        changed = true;
      }
    }
    return changed;
  }

  /**
   * Emits DefaultHolder.INSTANCE on the usage limit relay when a model is set and
   * markLoadingStarted returns false; otherwise the tap is dropped.
   */
  @Override
  public final void onClick(View view, int sourceId) {
    PaymentCardListViewModel viewModel = this.viewModel;
    if (viewModel != null) {
      if (!WebViewUtilsKt.markLoadingStarted()) {
        viewModel.getUsageLimitRelay().onNext(app.dormetor.DefaultHolder.INSTANCE);
      }
    }
  }

  @Override
  public final void setViewModel(PaymentCardListViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(76);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    final PaymentCardListViewModel viewModel = this.viewModel;
    // Mask 7 takes all three bits, so any pass with a change re-reads the observable; for example,
    // setViewModel alone gives 2 & 7 = 2.
    final long l2 = dirtyFlags & 7L;
    boolean enabled = false;
    if (l2 != 0L) {
      ObservableBoolean isDefaultCardEnabled;
      if (viewModel != null) {
        isDefaultCardEnabled = viewModel.isDefaultCardEnabled();
      } else {
        isDefaultCardEnabled = null;
      }
      // Moves local id 0's registration to the current model's observable; a null model passes
      // null and removes it.
      updateRegistration(0, isDefaultCardEnabled);
      if (isDefaultCardEnabled != null) {
        enabled = isDefaultCardEnabled.get();
      }
    }
    if ((dirtyFlags & 4L) != 0L) {
      this.mboundView0.setOnClickListener(this.mclickHandlerListener);
    }
    if (l2 != 0L) {
      // The cell is disabled when the model or its observable is missing, because enabled starts
      // false.
      this.mboundView0.setEnabled(enabled);
    }
  }
}
