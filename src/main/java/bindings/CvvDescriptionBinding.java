/*
 * Binds the CVV help dialog's close button to CardPaymentViewModel. setViewModel stores the model
 * and requests a rebind. executeBindings ignores which bits are set and always rewires the button
 * from the current model. The static inflate creates the view and the binding together.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.cardpayment.CardPaymentViewModel;
import app.dormetor.DefaultHolder;
import com.norvovel.R;

/**
 * Binding of lib_payment_fragment_card_cvv_description, the CVV help dialog
 * (CvvDescriptionDialogFragment). Bit 1 is the view model, bit 2 the full rebind. The close button
 * sends on the view model's closeDialogEvents, which the dialog observes to dismiss itself.
 */
public final class CvvDescriptionBinding extends ViewDataBinding {
  public long mDirtyFlags = -1L;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The close button takes slot 1 of the two-slot array; slot 0 is the root.
    sViewsWithIds.put(R.id.cvv_description_close, 1);
  }

  @NonNull
  public final Button closeButton;

  public CardPaymentViewModel viewModel;

  public CvvDescriptionBinding(@NonNull View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private CvvDescriptionBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.closeButton = (Button) bindings[1];
    ((View) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  public static CvvDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller must place the returned binding's
    // root view itself.
    return DataBindingUtil.inflate(inflater, R.layout.lib_payment_fragment_card_cvv_description, null, false);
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

  public final void setViewModel(CardPaymentViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      // The flags are cleared without being read, since the single binding runs on every pass.
      this.mDirtyFlags = 0L;
    }
    final CardPaymentViewModel viewModel = this.viewModel;
    // A null model removes the listener, so the button does nothing until a model is set. The
    // model is captured per pass, so each rebind points the button at the model current at that
    // time.
    this.closeButton.setOnClickListener(viewModel == null ? null : v -> viewModel.getCloseDialogEvents().onNext(DefaultHolder.INSTANCE));
  }
}
