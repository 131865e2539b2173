/*
 * Wraps the onboarding page's inflated root in a data binding that has no variables or views to
 * update. The constructor tags the root and schedules one rebind. That rebind only clears the
 * pending flag, so hasPendingBindings turns false.
 */
package bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

/**
 * Binding of lib_payment_fragment_onboarding_content, one page of the payment onboarding. The page
 * binds nothing, so a rebind only clears the flag.
 */
public final class OnboardingContentBinding extends ViewDataBinding {
  public long mDirtyFlags = -1L;

  public OnboardingContentBinding(@NonNull View root, DataBindingComponent bindingComponent) {
    // With one slot and no id table, mapBindings returns only the root.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
  }

  private OnboardingContentBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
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
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so this never requests a rebind.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
    }
  }
}
