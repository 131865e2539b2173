package app.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import adapter.TextBindingAdapter;

import com.norvovel.R;

/**
 * List screen binding whose empty-state text follows the title variable.
 */
public final class MenuListBinding extends RecyclerListBinding {

  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.ViewIds.menu_list, 2);
  }

  /**
   * Bit 1 means the title changed, bit 2 means invalidate all; -1 covers both until the first
   * pass.
   */
  public long pendingFlags = -1L;

  public MenuListBinding(@NonNull View root, androidx.databinding.f_2 bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.L(bindingComponent, root, 3, null, viewIdMap));
  }

  private MenuListBinding(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
    // Slot 1 is the tagged empty text and slot 2 the list from viewIdMap; slot 0 is the root.
    super(root, (TextView) bindings[1], (RecyclerView) bindings[2], bindingComponent);
    emptyText.setTag(null);
    final ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
    constraintLayout.setTag(null);
    root.setTag(R.ViewIds.dataBinding, this);
    G();
  }

  @Override
  public final boolean A() {
    synchronized(this) {
      if (pendingFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void G() {
    synchronized(this) {
      // Invalidate-all bit; i() tests mask 0x3, so this forces the text to be reapplied.
      pendingFlags = 2L;
    }
    W();
  }

  @Override
  public final boolean U(Object object, int localFieldId, int fieldId) {
    return false;
  }

  @Override
  public final void setTitle(String title) {
    // Stored before the flag is set so a pass triggered by W() reads the new value.
    this.title = title;
    synchronized (this) {
      pendingFlags |= 1L;
    }
    // Notifies listeners of the property change; 71 is that property's id.
    g(71);
    W();
  }

  @Override
  public final void i() {
    long pendingFlags;
    String title;
    // Reads and clears the flags under the lock so a concurrent set marks the next pass.
    synchronized(this) {
      pendingFlags = this.pendingFlags;
      this.pendingFlags = 0L;
    }
    title = this.title;
    // 0x3 covers a title change (1) and invalidate-all (2), e.g. flags 2 after G() still set the
    // text.
    if ((pendingFlags & 0x3L) != 0) {
      TextBindingAdapter.setText(this.emptyText, title);
    }
  }
}
