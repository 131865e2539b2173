/*
 * Binds a title cell: the text goes to titleText, and the click listener goes to titleText with
 * clickability following whether a listener exists. The enabled flag toggles a header view against
 * the separator. Each setter ORs one bit (1 enabled, 2 text, 4 listener) and requests a rebind;
 * bit 8 marks a full invalidation, and executeBindings updates only the views whose bits are set.
 */
package app.payment.databinding;

import android.view.View;
import com.dorritor.ja.catalogue.ext.ViewExtensionsKt;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickListener;
import com.norvovel.R;

public final class CellItemBindingImpl extends CellItemBinding {
  public long mDirtyFlags = -1L;

  @NonNull
  public final View headerView;

  public CellItemBindingImpl(@NonNull View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
  }

  // Receives the mapped views so they can be handed to the base constructor.
  private CellItemBindingImpl(View root, DataBindingComponent bindingComponent, Object[] vh) {
    // Slots from mapBindings: 0 is the root ConstraintLayout, 1 titleText, 2 headerView and 3
    // separator.
    super(bindingComponent, root, (View) vh[3], (TextView) vh[1]);
    final ConstraintLayout cellLayout = (ConstraintLayout) vh[0];
    cellLayout.setTag(null);
    this.headerView = (View) vh[2];
    this.headerView.setTag(null);
    this.separator.setTag(null);
    this.titleText.setTag(null);
    root.setTag(R.id.dataBinding, this);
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
      // Bit 8 is part of every mask in executeBindings, so a full invalidation refreshes all three
      // views.
      this.mDirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so field changes never dirty this binding.
    return false;
  }

  @Override
  public final void setClickListener(ClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized (this) {
      mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(48);
    requestRebind();
  }

  /**
   * Takes no argument and always sets enabled to true.
   */
  @Override
  public final void setEnabled() {
    this.enabled = true;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(64);
    requestRebind();
  }

  @Override
  public final void setText(String text) {
    this.text = text;
    synchronized (this) {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(71);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long l3;
    synchronized (this) {
      l3 = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    boolean enabled = this.enabled;
    String concat = this.text;
    View.OnClickListener clickListener = this.clickListener;
    // Each mask pairs one setter bit with bit 8: 9 for enabled, 0xa for text and 0xc for the
    // listener. After only setText the flags are 2, so just the text is rewritten (2 & 9 = 0, 2 &
    // 0xa = 2, 2 & 0xc = 0).
    long l = l3 & 9L;
    boolean clickable = false;
    boolean notEnabled = l != 0L ? !enabled : false;
    long l5 = l3 & 0xaL;
    long l6 = l3 & 0xcL;
    // A null listener leaves clickable false, so setOnClick also makes the title non-clickable.
    if (l6 != 0L && clickListener != null) {
      clickable = true;
    }
    if (l != 0L) {
      // headerView receives the negation and separator the flag itself, so exactly one of the two
      // is asked to be visible.
      ViewExtensionsKt.animateVisibility(headerView, notEnabled, null, null);
      ViewExtensionsKt.animateVisibility(separator, enabled, null, null);
    }
    if (l5 != 0L) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, concat);
    }
    if (l6 != 0L) {
      androidx.databinding.adapters.ViewBindingAdapter.setOnClick(titleText, clickListener, clickable);
    }
  }
}
