/*
 * Binds a locked-card row to a PaymentCardViewModel: the row's visibility follows the view model's
 * payment-enabled and loading flags, and a click on the row emits on the view model's close
 * signal. setViewModel and onFieldChange set bits in dirtyFlags, which leads to a rebind.
 * executeBindings takes and clears those bits under the lock, re-reads the observables and
 * re-registers them in slots 0 and 1 so later changes come back through onFieldChange, then
 * applies the result to the root layout. The click listener is attached only on passes where the
 * invalidate-all bit is set.
 */
package app.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dormetor.DefaultHolder;
import app.paycard.PaymentCardViewModel;
import callback.ClickListener;

import com.norvovel.R;

public final class LockedItemBindingImpl extends LockedItemBinding implements ClickListener.ClickHandler {
   /**
    * Maps view ids to binding-array slots so mapBindings places the lock icon, which has no
    * binding expression, at index 1.
    */
   public static final SparseIntArray viewIds = new SparseIntArray();
   public final ClickListener callback;
   /**
    * Bits 1 and 2 mark changes of the observables in slots 0 and 1, 4 a new view model and 8 a
    * full invalidation, so the mask 15 means any input changed; starting at -1 keeps
    * hasPendingBindings true until the first pass.
    */
   public long dirtyFlags = -1L;

   static {
      viewIds.put(R.id.lockIcon, 1);
   }

   public LockedItemBindingImpl(@NonNull View root, DataBindingComponent bindingComponent) {
      this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIds));
   }

   private LockedItemBindingImpl(@NonNull View root, DataBindingComponent bindingComponent, Object[] bindings) {
      super(bindingComponent, root, (ConstraintLayout)bindings[0]);
      ImageView lockIcon = (ImageView)bindings[1];
      ConstraintLayout layout = (ConstraintLayout)bindings[0];
      
      this.rootLayout.setTag(null);
      root.setTag(R.id.dataBinding, this);
      // One listener, created with source id 1, is kept for the binding's life and handed to the
      // root in executeBindings.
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
      // Copying and zeroing the flags inside the lock means changes arriving during this pass set
      // fresh bits for another pass instead of being lost.
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      PaymentCardViewModel viewModel = this.viewModel;
      // Any input bit forces the enabled flag to be re-read, including a change of the loading
      // flag alone, since visibility depends on both.
      long changed = dirty & 15L;
      androidx.databinding.ObservableBoolean loadingObservable = null;
      int visibility = 0;
      boolean paymentEnabled;
      if (changed != 0L) {
         androidx.databinding.ObservableBoolean enabledObservable;
         if (viewModel != null) {
            enabledObservable = viewModel.isPaymentEnabled();
         } else {
            enabledObservable = null;
         }

         // Re-registering slot 0 moves the listener to the current view model's observable, or to
         // none when there is no view model.
         this.updateRegistration(0, enabledObservable);
         if (enabledObservable != null) {
            paymentEnabled = enabledObservable.get();
         } else {
            paymentEnabled = false;
         }

         if (changed != 0L) {
            // Bit 64 records the payment-disabled branch, the only one that needs the loading
            // flag; 128 records the enabled branch.
            dirty = paymentEnabled ? dirty | 128L : dirty | 64L;
         }
      } else {
         paymentEnabled = false;
      }

      boolean hidden = true;
      boolean notLoading;
      // The loading observable is read and registered in slot 1 only on the disabled branch; a
      // null view model or observable counts as not loading.
      if ((dirty & 64L) != 0L) {
         if (viewModel != null) {
            loadingObservable = viewModel.isLoading();
         }

         this.updateRegistration(1, loadingObservable);
         notLoading = !(loadingObservable != null ? loadingObservable.get() : false);
      } else {
         notLoading = false;
      }

      // With payment disabled and loading true, notLoading is false, so hidden stays true and the
      // row is GONE; with loading false, visibility stays 0, which is View.VISIBLE. With payment
      // enabled, hidden keeps its initial true.
      long changedAfter = dirty & 15L;
      if (changedAfter != 0L) {
         // Hidden while payment is enabled, otherwise only once loading is done
         if (!paymentEnabled) {
            hidden = !notLoading;
         }

         if (changedAfter != 0L) {
            dirty |= hidden ? 32L : 16L;
         }

         if (hidden) {
            visibility = View.GONE;
         }
      }

      // Only a full invalidation attaches the listener, which happens from the constructor and on
      // any later invalidateAll.
      if ((dirty & 8L) != 0L) {
         this.rootLayout.setOnClickListener(this.callback);
      }

      if ((dirty & 15L) != 0L) {
         this.rootLayout.setVisibility(visibility);
      }

   }

   @Override
   public final void onClick(View view, int sourceId) {
      // Does nothing when no view model is bound; otherwise pushes the shared Signal instance to
      // the view model's close signal.
      PaymentCardViewModel viewModel = this.viewModel;
      boolean hasViewModel;
      if (viewModel != null) {
         hasViewModel = true;
      } else {
         hasViewModel = false;
      }

      if (hasViewModel) {
         viewModel.getCloseSignal().onNext(core.Signal.INSTANCE);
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
            // Field id 0 is the whole-object change an ObservableBoolean reports when set;
            // returning true makes the framework schedule a rebind.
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
   public final void setViewModel(PaymentCardViewModel viewModel) {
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
