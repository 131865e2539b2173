/*
 * Binds the add-payment-method row to a PaymentCardListViewModel. The card-switch flag picks the
 * label's colour, text and start icon, and the row is enabled only when that flag and the
 * default-card flag are both true. setViewModel and onFieldChange set bits in dirtyFlags, and
 * executeBindings takes and clears them under the lock, re-registers the observables in slots 0
 * and 1 and applies only the parts whose inputs changed. A click pushes a refresh event to the
 * view model's bank relay.
 */
package app.payment.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dormetor.DefaultHolder;
import app.dialog.WebViewUtilsKt;
import app.payment3.PaymentCardListViewModel;
import callback.ClickListener;

import com.norvovel.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

public final class PaymentMethodItemBindingImpl extends PaymentMethodItemBinding implements ClickListener.ClickHandler {
   /**
    * Bits 1 and 2 mark changes of the card-switch and default-card observables, 4 a new view model
    * and 8 a full invalidation; the label depends on 1, 4 and 8 (mask 13), the enabled state on
    * all four (mask 15).
    */
   public long dirtyFlags = -1L;
   public final ClickListener callback;
   @NonNull
   public final ConstraintLayout rootLayout;

   public PaymentMethodItemBindingImpl(@NonNull View root, DataBindingComponent bindingComponent) {
      this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
   }

   private PaymentMethodItemBindingImpl(@NonNull View root, DataBindingComponent bindingComponent, Object[] bindings) {
      // The label is mapped at index 1 and the root ConstraintLayout at 0, both located by their
      // tags since no view-id table is given.
      super(bindingComponent, root, (TextView)bindings[1]);
      
      ConstraintLayout layout = (ConstraintLayout)bindings[0];
      this.rootLayout = layout;
      layout.setTag(null);
      this.label.setTag(null);
      root.setTag(R.id.dataBinding, this);
      // One listener with source id 1 is kept for the binding's life and attached to the root in
      // executeBindings.
      this.callback = new ClickListener(this, 1);
      this.invalidateAll();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         boolean pending = false;
         if (this.dirtyFlags != 0L) {
            pending = true;
         }

         return pending;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 8L;
      }

      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirty;
      // Copying and zeroing the flags inside the lock lets changes during this pass trigger
      // another pass instead of being lost.
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      PaymentCardListViewModel viewModel = this.viewModel;
      boolean switchEnabled = false;
      int textColor = 0;
      long updatedDirty;
      long dirtyBits;
      String labelText;
      Drawable icon;
      boolean defaultEnabled;
      if ((15L & dirty) != 0L) {
         androidx.databinding.ObservableBoolean switchObservable;
         if (viewModel != null) {
            switchObservable = viewModel.isCardSwitchEnabled();
         } else {
            switchObservable = null;
         }

         // Re-registering slot 0 points the listener at the current view model's card-switch
         // observable, or at none.
         this.updateRegistration(0, switchObservable);
         if (switchObservable != null) {
            switchEnabled = switchObservable.get();
         }

         if ((13L & dirty) != 0L) {
            if (switchEnabled) {
               updatedDirty = dirty | 32L | 128L;
               dirtyBits = 512L;
            } else {
               updatedDirty = dirty | 16L | 64L;
               dirtyBits = 256L;
            }

            dirty = updatedDirty | dirtyBits;
         }

         updatedDirty = dirty;
         // Bit 2048 marks the switch-enabled branch, the only one in which the default-card flag
         // is read.
         if ((dirty & 15L) != 0L) {
            if (switchEnabled) {
               updatedDirty = dirty | 2048L;
            } else {
               updatedDirty = dirty | 1024L;
            }
         }

         dirtyBits = updatedDirty;
         // Label values are computed only when a bit in mask 13 changed; otherwise they stay null
         // and 0 and are not applied, so a change of the default-card flag alone leaves the label
         // as it is.
         if ((updatedDirty & 13L) != 0L) {
            // A true switch flag gives the black colour, the register-new-method text and the add
            // icon; false gives the gray colour, the limit text and the disabled add icon.
            if (switchEnabled) {
               textColor = ViewDataBinding.getColorFromResource(this.label, R.color.lib_payment_primary_black_900);
            } else {
               textColor = ViewDataBinding.getColorFromResource(this.label, R.color.lib_payment_tertiary_gray_150);
            }

            String text;
            if (switchEnabled) {
               text = this.label.getResources().getString(R.string.text_uqpay_regist_new_payment_method);
            } else {
               text = this.label.getResources().getString(R.string.text_uqpay_payment_method_limit);
            }

            labelText = text;
            if (switchEnabled) {
               icon = AppCompatResources.getDrawable(this.label.getContext(), R.drawable.lib_payment_ic_common_add);
            } else {
               icon = AppCompatResources.getDrawable(this.label.getContext(), R.drawable.lib_payment_ic_common_add_disabled);
            }
         } else {
            labelText = null;
            icon = null;
         }
      } else {
         // With no input bit set, every apply step below is skipped.
         dirtyBits = dirty;
         labelText = null;
         icon = null;
         textColor = 0;
      }

      // The default-card observable is read and registered in slot 1 only when the switch flag is
      // true; otherwise it counts as false.
      if ((2048L & dirtyBits) != 0L) {
         androidx.databinding.ObservableBoolean defaultObservable;
         if (viewModel != null) {
            defaultObservable = viewModel.isDefaultCardEnabled();
         } else {
            defaultObservable = null;
         }

         this.updateRegistration(1, defaultObservable);
         if (defaultObservable != null) {
            defaultEnabled = defaultObservable.get();
         } else {
            defaultEnabled = false;
         }
      } else {
         defaultEnabled = false;
      }

      // The row is enabled only when both observed flags are set
      if ((15L & dirtyBits) != 0L && switchEnabled) {
         switchEnabled = defaultEnabled;
      } else {
         switchEnabled = false;
      }

      // Only a full invalidation attaches the listener, from the constructor and from any later
      // invalidateAll.
      if ((8L & dirtyBits) != 0L) {
         this.rootLayout.setOnClickListener(this.callback);
      }

      if ((dirtyBits & 15L) != 0L) {
         // For example, switch true with default false shows the black register text but leaves
         // the row disabled; switch false disables it whatever the default flag is.
         this.rootLayout.setEnabled(switchEnabled);
      }

      if ((dirtyBits & 13L) != 0L) {
         TextView labelView = this.label;
         if (icon != null) {
            // setCompoundDrawablesRelative draws with the drawable's existing bounds, so they are
            // set to its intrinsic size first; a null icon leaves the start slot empty.
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
         }

         // Keeps the current top, end and bottom drawables and replaces only the start one.
         Drawable[] drawables = labelView.getCompoundDrawablesRelative();
         labelView.setCompoundDrawablesRelative(icon, drawables[1], drawables[2], drawables[3]);
         TextViewBindingAdapter.setText(this.label, labelText);
         this.label.setTextColor(textColor);
      }

   }

   @Override
   public final void onClick(View view, int sourceId) {
      // Does nothing when no view model is bound.
      PaymentCardListViewModel viewModel = this.viewModel;
      boolean hasViewModel;
      if (viewModel != null) {
         hasViewModel = true;
      } else {
         hasViewModel = false;
      }

      if (hasViewModel) {
         // The relay gets DefaultHolder.INSTANCE only when markLoadingStarted returns false.
         if (!WebViewUtilsKt.markLoadingStarted()) {
            viewModel.getBankRefreshRelay().onNext(DefaultHolder.INSTANCE);
         }
      }

   }

   // Marks the dirty bit of the observed field at the given slot
   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            return false;
         } else {
            androidx.databinding.ObservableBoolean observable = (androidx.databinding.ObservableBoolean)object;
            if (fieldId == 0) {
               synchronized(this) {
                  this.dirtyFlags |= 2L;
                  changed = true;
               }
            }

            return changed;
         }
      } else {
         androidx.databinding.ObservableBoolean observable = (androidx.databinding.ObservableBoolean)object;
         // Field id 0 is the whole-object change an ObservableBoolean reports when set; returning
         // true makes the framework schedule a rebind.
         if (fieldId == 0) {
            synchronized(this) {
               this.dirtyFlags |= 1L;
               changed = true;
            }
         }

         return changed;
      }
   }

   @Override
   public final void setViewModel(PaymentCardListViewModel viewModel) {
      // Bit 4 makes the next pass re-read both observables from the new view model and register
      // them in place of the old ones.
      this.viewModel = viewModel;
      synchronized(this) {
         this.dirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(76);
      this.requestRebind();
   }
}
