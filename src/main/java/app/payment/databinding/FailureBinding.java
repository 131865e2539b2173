/*
 * Binding for a vertical layout with an image and a failure text, with no variables to bind.
 * viewIdMap puts the image in slot 1 and the text in slot 2, so mapBindings returns three entries
 * with the root layout in slot 0. Construction clears the root's binding tag, tags the root with
 * this binding and schedules a pass. executeBindings() only clears the dirty flag.
 */
package app.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.norvovel.R;

public final class FailureBinding extends FailureLayoutBinding {
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long pendingFlags = -1L;

  static {
    viewIdMap.put(R.id.imageView, 1);
    viewIdMap.put(R.id.failureText, 2);
  }

  public FailureBinding(@NonNull View root, androidx.databinding.DataBindingComponent bindingComponent) {
    // The count 3 must be one more than the highest slot in viewIdMap.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap));
  }

  private FailureBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root, bindingComponent);
    final TextView failureText = (TextView) bindings[2];
    final ImageView imageView = (ImageView) bindings[1];
    final LinearLayout linearLayout = (LinearLayout) bindings[0];
    linearLayout.setTag(null);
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
      pendingFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      pendingFlags = 0L;
    }
  }
}
