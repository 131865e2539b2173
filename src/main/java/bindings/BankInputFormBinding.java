package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.bankaccount.BankAccountViewModel2;
import app.payment.databinding.AbstractBankCardFormBinding;
import com.norvovel.R;

/**
 * Binding of lib_payment_fragment_bank_input_form (BankInputFormFragment). Bit 1 is the view model,
 * bit 2 the full rebind; the form's fields are read by the fragment, so a rebind only clears the
 * flags.
 */
public final class BankInputFormBinding extends AbstractBankCardFormBinding {
  public long mDirtyFlags = -1L;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.bank_form_app_bar, 1);
    sViewsWithIds.put(R.id.bank_form_root_layout, 2);
    sViewsWithIds.put(R.id.bank_form_card_number_input, 3);
    sViewsWithIds.put(R.id.bank_form_card_number_layout, 4);
    sViewsWithIds.put(R.id.bank_form_expiry_input, 5);
    sViewsWithIds.put(R.id.bank_form_expiry_layout, 6);
    sViewsWithIds.put(R.id.bank_form_title_text, 7);
    sViewsWithIds.put(R.id.bank_form_cvv_input, 8);
    sViewsWithIds.put(R.id.bank_form_cvv_layout, 9);
    sViewsWithIds.put(R.id.bank_form_card_number_error, 10);
    sViewsWithIds.put(R.id.bank_form_expiry_error, 11);
    sViewsWithIds.put(R.id.bank_form_holder_name_input, 12);
    sViewsWithIds.put(R.id.bank_form_holder_name_layout, 13);
    sViewsWithIds.put(R.id.bank_form_cvv_error, 14);
    sViewsWithIds.put(R.id.bank_form_country_input, 15);
    sViewsWithIds.put(R.id.bank_form_country_layout, 16);
    sViewsWithIds.put(R.id.bank_form_country_error, 17);
    sViewsWithIds.put(R.id.bank_form_helper_text, 18);
    sViewsWithIds.put(R.id.bank_form_guideline, 19);
    sViewsWithIds.put(R.id.bank_form_toolbar, 20);
    sViewsWithIds.put(R.id.form_deposit_type, 21);
  }

  public BankInputFormBinding(@NonNull View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
  }

  private BankInputFormBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root,
        (AppBarLayout) bindings[1],
        (ConstraintLayout) bindings[2],
        (TextInputEditText) bindings[3],
        (TextInputLayout) bindings[4],
        (TextInputEditText) bindings[5],
        (TextInputLayout) bindings[6],
        (TextView) bindings[7],
        (TextInputEditText) bindings[8],
        (TextInputLayout) bindings[9],
        (TextView) bindings[10],
        (TextView) bindings[11],
        (TextInputEditText) bindings[12],
        (TextInputLayout) bindings[13],
        (TextView) bindings[14],
        (TextInputEditText) bindings[15],
        (TextInputLayout) bindings[16],
        (TextView) bindings[17],
        (TextView) bindings[18],
        (Guideline) bindings[19],
        (Toolbar) bindings[20],
        (TextInputEditText) bindings[21]);
    ((View) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    // The confirm button submits a complete form: the member's linkage with pay info is read, and while submitting
    // BankInputFormFragment passes its pay device id on to the registration (BankSelectLambda).
    root.findViewById(R.id.bank_form_confirm_button).setOnClickListener(v -> {
      BankAccountViewModel2 model = viewModel;
      if (model == null || !model.isConfirmEnabled().get() || model.isSubmitting().get()) return;
      model.isSubmitting().set(true);
      model.getDisposables().add(model.getAccountDataManager().fetchLinkage(true)
          .subscribe(() -> { }, error -> model.isSubmitting().set(false)));
    });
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
  public final void setViewModel(BankAccountViewModel2 viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
    }
  }
}
