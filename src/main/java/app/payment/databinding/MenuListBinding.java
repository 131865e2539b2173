/*
 * Binding for a constraint layout with a list and an empty-state text that shows a title string.
 * pendingFlags uses bit 1 for a title change and bit 2 for invalidate-all. setTitle() and
 * invalidateAll() set bits under the lock and request a rebind. executeBindings() takes and clears
 * the bits and then writes the title to emptyText.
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

public final class MenuListBinding extends RecyclerListBinding {

  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Only the list is found by id; slot 1 is not in this map, so mapBindings locates the empty
    // text by its binding tag.
    viewIdMap.put(R.id.menu_list, 2);
  }

  public long pendingFlags = -1L;

  public MenuListBinding(@NonNull View root, androidx.databinding.DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
  }

  private MenuListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 becomes emptyText and slot 2 becomes the list in the superclass fields.
    super(root, (TextView) bindings[1], (RecyclerView) bindings[2], bindingComponent);
    emptyText.setTag(null);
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
      // Invalidate-all bit; executeBindings() tests mask 0x3, so this forces the text to be reapplied.
      pendingFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void setTitle(String title) {
    // Stored before the flag is set so a pass triggered by requestRebind() reads the new value.
    this.title = title;
    synchronized (this) {
      pendingFlags |= 1L;
    }
    notifyPropertyChanged(71);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long pendingFlags;
    String title;
    synchronized(this) {
      pendingFlags = this.pendingFlags;
      this.pendingFlags = 0L;
    }
    // Read after the flags are taken, so a title set during this pass is either seen now or
    // re-flagged for the next pass.
    title = this.title;
    // 0x3 covers a title change (1) and invalidate-all (2), e.g. flags 2 after invalidateAll() still set the
    // text.
    if ((pendingFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.emptyText, title);
    }
  }
}
