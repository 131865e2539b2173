package app.payment.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.payment3.PaymentCardListViewModel;
import com.norvovel.R;

/**
 * Binding of lib_payment_cell_migration_description: the migration description cell of the card
 * list. Bit 1 is the state variable, bit 2 the full rebind; the layout binds nothing of the model,
 * so a rebind only clears the flags.
 */
public final class MigrationDescriptionBinding extends DescriptionBinding {
  public long mDirtyFlags = -1L;

  public MigrationDescriptionBinding(@NonNull View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
  }

  // Takes the views collected once by mapBindings: only the root frame.
  private MigrationDescriptionBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root);
    ((FrameLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0L;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void setState(PaymentCardListViewModel state) {
    this.state = state;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(74);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
    }
  }
}
