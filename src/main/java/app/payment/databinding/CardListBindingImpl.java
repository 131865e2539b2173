/*
 * Binds the card settings screen: four included switch rows sit under a LinearLayout inside a
 * ScrollView. Three of the rows send clicks to subjects on CardDetailsViewModel, and the first
 * row's checked state follows the model's loading ObservableBoolean. Setters and field changes OR
 * bits into mDirtyFlags and call requestRebind; executeBindings later snapshots and clears those
 * bits, reapplies only what they cover and then flushes each child binding. Bit 1 is a change in
 * local field 0, bit 2 a change in the loading state, bit 4 a new view model and bit 8 a full
 * invalidation.
 */
package app.payment.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.dialog.WebViewUtilsKt;
import app.dormetor.DefaultHolder;
import app.payment3.CardDetailsViewModel;
import callback.ClickListener;
import com.norvovel.R;

public final class CardListBindingImpl extends CardListBinding  implements ClickListener.ClickHandler {
  /**
   * Declares six view slots; the static block says slot 1, the LinearLayout, holds four includes
   * that fill slots 2 to 5.
   */
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces it with 8, so the
   * first pass applies everything.
   */
  public long mDirtyFlags = -1L;

  /**
   * Second included row (slot 3), given the listener created with source id 1.
   */
  public final SwitchRowBinding mboundView3;

  /**
   * Third included row (slot 4), given the listener created with source id 2.
   */
  public final SwitchRowBinding mboundView4;

  /**
   * Fourth included row (slot 5), given the listener created with source id 3.
   */
  public final SwitchRowBinding mboundView5;

  /**
   * Created with source id 2 and set on mboundView4; onClick maps id 2 to the retry subject.
   */
  public final ClickListener mclickHandlerListener;

  /**
   * Created with source id 3 and set on mboundView5; onClick maps id 3 to the dismiss subject.
   */
  public final ClickListener mclickHandlerListener1;

  /**
   * Created with source id 1 and set on mboundView3; onClick maps id 1 to the close subject.
   */
  public final ClickListener mclickHandlerListener2;

  static  {
    String[] strArr = {"lib_payment_cell_card_setting", "lib_payment_cell_card_setting",
        "lib_payment_cell_card_setting", "lib_payment_cell_card_setting"};
    // The arrays line up by position: the name, target slot and layout id at index i describe the
    // same include, so all four must keep the same length and order.
    CardListBindingImpl.sIncludes.setIncludes(1, strArr, new int[] { 2, 3, 4, 5 }, new int[] { R.layout.lib_payment_cell_card_setting, R.layout.lib_payment_cell_card_setting, R.layout.lib_payment_cell_card_setting, R.layout.lib_payment_cell_card_setting });
  }

  public CardListBindingImpl(@NonNull View root, DataBindingComponent bindingComponent) {
    // mapBindings walks the inflated tree and fills a six-element array by tags and includes; the
    // private constructor then casts each slot.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, CardListBindingImpl.sIncludes, null));
  }

  // Receives the mapped views so they can be handed to the base constructor.
  private CardListBindingImpl(View root, DataBindingComponent bindingComponent, Object[] vh) {
    // Slot 2 is the first included row, stored by the base as biometricLayout.
    super(bindingComponent, root, (SwitchRowBinding) vh[2]);
    // setContainedBinding links each child row to this binding as its container; a row absent from
    // the array stays null and is skipped.
    final ViewDataBinding biometricLayout = this.biometricLayout;
    if (biometricLayout != null) {
      setContainedBinding(biometricLayout);
    }
    final ScrollView scrollView = (ScrollView) vh[0];
    // Clears the marker tag mapBindings used to locate this view.
    scrollView.setTag(null);
    final LinearLayout linearLayout = (LinearLayout) vh[1];
    linearLayout.setTag(null);
    this.mboundView3 = (SwitchRowBinding) vh[3];
    if (this.mboundView3 != null) {
      setContainedBinding(this.mboundView3);
    }
    this.mboundView4 = (SwitchRowBinding) vh[4];
    if (this.mboundView4 != null) {
      setContainedBinding(this.mboundView4);
    }
    this.mboundView5 = (SwitchRowBinding) vh[5];
    if (this.mboundView5 != null) {
      setContainedBinding(this.mboundView5);
    }
    // Stores this binding on the root so DataBindingUtil.getBinding can find it later.
    root.setTag(R.id.dataBinding, this);
    this.mclickHandlerListener = new ClickListener(this, 2);
    this.mclickHandlerListener1 = new ClickListener(this, 3);
    this.mclickHandlerListener2 = new ClickListener(this, 1);
    // Marks everything dirty so the first executeBindings applies icons, titles and click
    // handlers.
    invalidateAll();
  }

  /**
   * Returns true when this binding has unapplied bits or any of the four child rows still has
   * pending work, since executeBindings flushes the children as part of its own pass.
   */
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    if (biometricLayout.hasPendingBindings()) {
      return true;
    }
    if (mboundView3.hasPendingBindings()) {
      return true;
    }
    if (mboundView4.hasPendingBindings()) {
      return true;
    }
    if (mboundView5.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs: bit 8 already passes mask 0xe and also gates the static content,
      // so bits 1, 2 and 4 add nothing on a full invalidation.
      this.mDirtyFlags = 8L;
    }
    // Children are invalidated too, so their own views rebind when executeBindingsOn runs at the
    // end of the next pass.
    this.biometricLayout.invalidateAll();
    this.mboundView3.invalidateAll();
    this.mboundView4.invalidateAll();
    this.mboundView5.invalidateAll();
    requestRebind();
  }

  /**
   * Local id 1 is the loading ObservableBoolean registered in executeBindings and sets bit 2;
   * local id 0 sets bit 1; any other id returns false. Only fieldId 0, a whole-object change,
   * dirties anything, and returning true tells the base to schedule a rebind.
   */
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = false;
    if (localFieldId != 0) {
      if (localFieldId != 1) {
        return false;
      }
      ObservableBoolean loadingState = (ObservableBoolean) object;
      if (fieldId == 0) {
        synchronized (this) {
          mDirtyFlags |= 2L;
          changed = true;
        }
      }
      return changed;
    }
    SwitchRowBinding biometricLayout = (SwitchRowBinding) object;
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 1L;
        changed = true;
      }
    }
    return changed;
  }

  /**
   * Routes by source id: 1 emits DefaultHolder.INSTANCE on the close subject, 2 on the retry
   * subject and 3 on the dismiss subject; any other id does nothing. Nothing is emitted while no
   * view model is set or when markLoadingStarted returns true.
   */
  @Override
  public final void onClick(View view, int sourceId) {
    CardDetailsViewModel paymentViewModel;
    if (sourceId != 1) {
      if (sourceId != 2) {
        if (sourceId == 3) {
          paymentViewModel = this.paymentViewModel;
          if (paymentViewModel != null) {
            if (!WebViewUtilsKt.markLoadingStarted()) {
              paymentViewModel.getDismissSubject().onNext(DefaultHolder.INSTANCE);
            }
          }
        }
      } else {
        paymentViewModel = this.paymentViewModel;
        if (paymentViewModel != null) {
          if (!WebViewUtilsKt.markLoadingStarted()) {
            paymentViewModel.getRetrySubject().onNext(DefaultHolder.INSTANCE);
          }
        }
      }
    } else {
      paymentViewModel = this.paymentViewModel;
      if (paymentViewModel != null) {
        if (!WebViewUtilsKt.markLoadingStarted()) {
          paymentViewModel.getCloseSubject().onNext(DefaultHolder.INSTANCE);
        }
      }
    }
  }

  /**
   * Sets bit 4, so the next pass re-reads the loading state from the new model (4 & 0xe = 4). The
   * static row content is left alone because bit 8 is not set.
   */
  @Override
  public final void setViewModel(CardDetailsViewModel paymentViewModel) {
    this.paymentViewModel = paymentViewModel;
    synchronized (this) {
      mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(76);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Snapshot and clear under the lock, so a change arriving during this pass sets fresh bits and
    // triggers another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    final CardDetailsViewModel paymentViewModel = this.paymentViewModel;
    // Mask 0xe covers bits 2, 4 and 8: the loading state is re-read when it changed, when the
    // model changed or on a full invalidation, but not for bit 1 alone (1 & 0xe = 0).
    final long l2 = dirtyFlags & 0xeL;
    boolean checked;
    if (l2 != 0L) {
      ObservableBoolean loadingState;
      if (paymentViewModel != null) {
        loadingState = paymentViewModel.getLoadingState();
      } else {
        loadingState = null;
      }
      // Moves local field 1's registration to the current model's observable so onFieldChange
      // hears later changes; a null model passes null and drops the old registration.
      updateRegistration(1, loadingState);
      if (loadingState != null) {
        checked = loadingState.get();
      } else {
        // With no model, or no loading observable, the row shows unchecked.
        checked = false;
      }
    } else {
      checked = false;
    }
    // Static icons, titles and click handlers are only reapplied on a full invalidation.
    if ((dirtyFlags & 8L) != 0L) {
      this.biometricLayout.setThumbIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.lib_payment_ic_phonelock));
      this.biometricLayout.setTitle(getRoot().getResources().getString(R.string.text_uqpay_use_device_authentication));
      this.biometricLayout.refreshState();
      this.mboundView3.setThumbIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.lib_payment_ic_contact_default));
      this.mboundView3.setClickHandler(this.mclickHandlerListener2);
      this.mboundView3.setTitle(getRoot().getResources().getString(R.string.text_uqpay_inquiry));
      this.mboundView4.setThumbIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.lib_payment_ic_question));
      this.mboundView4.setClickHandler(this.mclickHandlerListener);
      this.mboundView4.setTitle(getRoot().getResources().getString(R.string.text_uqpay_how_to_uqpay));
      this.mboundView5.setThumbIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.lib_payment_ic_unchain_small_default));
      this.mboundView5.setClickHandler(this.mclickHandlerListener1);
      this.mboundView5.onSwitchToggled();
      this.mboundView5.setTitle(getRoot().getResources().getString(R.string.text_uqpay_withdrawal_uqpay));
    }
    if (l2 != 0L) {
      // Uses the same mask as the read above, so checked is only pushed when it was actually
      // computed.
      this.biometricLayout.setChecked(checked);
    }
    // Flushes each child now so the values just set on it are applied in this same pass.
    executeBindingsOn(this.biometricLayout);
    executeBindingsOn(this.mboundView3);
    executeBindingsOn(this.mboundView4);
    executeBindingsOn(this.mboundView5);
  }
}
