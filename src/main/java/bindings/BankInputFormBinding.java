/*
 * Binds the bank account form's views to BankAccountViewModel2 through Android data binding.
 * Setters and observed field changes set bits in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears the flags under the lock, re-registers the nine observed fields and pushes
 * their values into the views. Text watchers set on a full rebind carry edits back into the model.
 * The confirm button, wired once in the constructor, starts a linkage fetch guarded by the model's
 * submitting flag. All flag access is synchronized on the binding.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.function.Function;

import app.bankaccount.BankAccountViewModel2;
import app.bankaccount.AccountNumberError;
import app.bankaccount.BranchCodeError;
import app.bankaccount.DepositType;
import app.payment.databinding.AbstractBankCardFormBinding;
import com.norvovel.R;

/**
 * Binding of lib_payment_fragment_bank_input_form (BankInputFormFragment). Bit 1 is the view model,
 * bit 2 the full rebind, bits 4 up the model's observed fields (slots 0 to 8). The bank name shows
 * displayText; the kana names (card number and expiry inputs), the branch code (cvv input) and the
 * account number (country input) are bound both ways, the deposit type shows the dialog's choice,
 * the branch code and account number errors show under their fields and confirm is enabled as the
 * model allows.
 */
public final class BankInputFormBinding extends AbstractBankCardFormBinding {
  /**
   * Starts with all bits set, but the constructor's invalidateAll replaces this with the
   * full-rebind bit before any pass runs.
   */
  public long mDirtyFlags = -1L;

  private final View confirmButton;

  /**
   * Maps each view id to its slot in the array mapBindings fills. Slot 0 is the root and these 21
   * ids take slots 1 to 21, hence the array size of 22 below.
   */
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
    // mapBindings walks the inflated tree once and returns the views in slot order, for the
    // private constructor to cast.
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
    // Tagging the root lets the data binding library find this binding again from its view.
    root.setTag(R.id.dataBinding, this);
    // The confirm button submits a complete form: the member's linkage with pay info is read, and while submitting
    // BankInputFormFragment passes its pay device id on to the registration (BankSelectLambda).
    confirmButton = root.findViewById(R.id.bank_form_confirm_button);
    confirmButton.setOnClickListener(v -> {
      BankAccountViewModel2 model = viewModel;
      // A click does nothing without a model, while confirm is disabled or while a submission is
      // running, so repeated taps start only one fetch.
      if (model == null || !model.isConfirmEnabled().get() || model.isSubmitting().get()) return;
      // Set before subscribing, so a second click during the fetch is already rejected by the
      // guard above.
      model.isSubmitting().set(true);
      // Completion leaves the submitting flag set; only an error clears it, which lets a later
      // click pass the guard again.
      model.getDisposables().add(model.getAccountDataManager().fetchLinkage(true)
          .subscribe(() -> { }, error -> model.isSubmitting().set(false)));
    });
    // Sets the full-rebind bit, so the first pass installs the text watchers.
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
    // Only a whole-field change (id 0) dirties the binding; changes to other property ids are
    // ignored here.
    if (fieldId != 0) {
      return false;
    }
    synchronized (this) {
      // Slot n sets bit 4 shifted left by n. A branchCode change (slot 3) sets 4 << 3 = 32; a
      // confirm-enabled change (slot 8) sets 1024.
      mDirtyFlags |= 4L << localFieldId;
    }
    return true;
  }

  /** Writes the input's text to the view model's field on each edit; with no view model it is dropped. */
  private InverseBindingListener textListener(TextView input, Function<BankAccountViewModel2, ObservableField<String>> field) {
    // The model is read at edit time, not when the listener is made, so a watcher installed before
    // setViewModel writes into whichever model is current.
    return () -> {
      BankAccountViewModel2 model = viewModel;
      if (model != null) {
        field.apply(model).set(TextViewBindingAdapter.getTextString(input));
      }
    };
  }

  @Override
  public final void setViewModel(BankAccountViewModel2 viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // Bit 1 only requests a rebind; the pass itself re-reads every field, whichever bit is set.
      mDirtyFlags |= 1L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The flags are swapped out under the lock, so a change that arrives during the pass sets
      // new bits and requests another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    // Every pass reads every field: setText leaves a field that already shows the value alone.
    BankAccountViewModel2 model = viewModel;
    // Without a model every field below is null, which drops each slot's registration and clears
    // every view.
    ObservableField<String> bankName = model != null ? model.getDisplayText() : null;
    ObservableField<String> lastNameKana = model != null ? model.getLastNameKana() : null;
    ObservableField<String> firstNameKana = model != null ? model.getFirstNameKana() : null;
    ObservableField<String> branchCode = model != null ? model.getBranchCode() : null;
    ObservableField<String> accountNumber = model != null ? model.getAccountNumber() : null;
    ObservableField<DepositType> depositType = model != null ? model.getDepositType() : null;
    ObservableField<BranchCodeError> branchCodeError = model != null ? model.getSelectedDepositType() : null;
    ObservableField<AccountNumberError> accountNumberError = model != null ? model.getSelectedBankType() : null;
    ObservableBoolean confirmEnabled = model != null ? model.isConfirmEnabled() : null;
    // Each call moves slot n's change listener onto the given field. A new model therefore takes
    // over from the old model's fields, and a null field drops the listener.
    updateRegistration(0, bankName);
    updateRegistration(1, lastNameKana);
    updateRegistration(2, firstNameKana);
    updateRegistration(3, branchCode);
    updateRegistration(4, accountNumber);
    updateRegistration(5, depositType);
    updateRegistration(6, branchCodeError);
    updateRegistration(7, accountNumberError);
    updateRegistration(8, confirmEnabled);
    // Listeners are set only on a full rebind.
    if ((dirtyFlags & 2L) != 0) {
      // Each watcher writes its input's text into the model field named beside it, the same field
      // the matching setText call below reads back.
      TextViewBindingAdapter.setTextWatcher(cardNumberInput, null, textListener(cardNumberInput, BankAccountViewModel2::getLastNameKana));
      TextViewBindingAdapter.setTextWatcher(expiryInput, null, textListener(expiryInput, BankAccountViewModel2::getFirstNameKana));
      TextViewBindingAdapter.setTextWatcher(cvvInput, null, textListener(cvvInput, BankAccountViewModel2::getBranchCode));
      TextViewBindingAdapter.setTextWatcher(countryInput, null, textListener(countryInput, BankAccountViewModel2::getAccountNumber));
    }
    TextViewBindingAdapter.setText(titleText, bankName != null ? bankName.get() : null);
    TextViewBindingAdapter.setText(cardNumberInput, lastNameKana != null ? lastNameKana.get() : null);
    TextViewBindingAdapter.setText(expiryInput, firstNameKana != null ? firstNameKana.get() : null);
    TextViewBindingAdapter.setText(cvvInput, branchCode != null ? branchCode.get() : null);
    TextViewBindingAdapter.setText(countryInput, accountNumber != null ? accountNumber.get() : null);
    DepositType type = depositType != null ? depositType.get() : null;
    // The deposit type and both errors are resolved to strings through their resource ids; a null
    // value clears the text.
    TextViewBindingAdapter.setText(formDepositType, type != null ? formDepositType.getResources().getString(type.getResId()) : null);
    BranchCodeError branchError = branchCodeError != null ? branchCodeError.get() : null;
    TextViewBindingAdapter.setText(cvvError, branchError != null ? cvvError.getResources().getString(branchError.getResId()) : null);
    AccountNumberError accountError = accountNumberError != null ? accountNumberError.get() : null;
    TextViewBindingAdapter.setText(countryError, accountError != null ? countryError.getResources().getString(accountError.getResId()) : null);
    // Without a model or flag the button stays disabled. The click guard repeats this check at
    // click time.
    confirmButton.setEnabled(confirmEnabled != null && confirmEnabled.get());
  }
}
