/*
 * Binds the text variable to the title view of a constraint layout that holds an option list. Bit
 * 1 marks a text change and bit 2 a full invalidation. The setter and invalidateAll() set these
 * bits under the lock, and executeBindings() clears them and applies the text when either bit is
 * present.
 */
package app.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.norvovel.R;

public final class OptionListBindingImpl extends OptionListBinding {

  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.option_list, 2);
  }

  public long pendingFlags = -1L;

  public OptionListBindingImpl(@NonNull View root, androidx.databinding.DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
  }

  private OptionListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root, (TextView) bindings[1], (RecyclerView) bindings[2], bindingComponent);
    // Clears the binding tag on the title view, which mapBindings found by tag because only the
    // list is in viewIdMap.
    titleView.setTag(null);
    final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
    constraintLayout.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (pendingFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      pendingFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void setText(String text) {
    super.text = text;
    synchronized (this) {
      // OR keeps a pending invalidation: flags are 2 after construction, and setText() makes them
      // 3.
      pendingFlags |= 1L;
    }
    notifyPropertyChanged(71);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long pendingFlags;
    String text;
    synchronized(this) {
      pendingFlags = this.pendingFlags;
      this.pendingFlags = 0L;
    }
    text = super.text;
    // Calling setText("a") then setText("b") before a pass leaves flags at 1, and only "b" reaches
    // the view.
    if ((pendingFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, text);
    }
  }
}
