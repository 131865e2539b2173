/*
 * Concrete binding for a coordinator layout holding an app bar, a toolbar, a tab strip and a view
 * pager, with no variables to bind. viewIdMap gives those four views slots 1 to 4 after the root
 * in slot 0, and the constructor hands them to the superclass. Passes only reset pendingFlags.
 */
package app.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.norvovel.R;

public final class TabPagerBindingImpl extends TabPagerBinding {

  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.app_bar, 1);
    viewIdMap.put(R.id.toolbar, 2);
    viewIdMap.put(R.id.indicator, 3);
    viewIdMap.put(R.id.view_pager, 4);
  }

  public long pendingFlags = -1L;

  public TabPagerBindingImpl(@NonNull View root, androidx.databinding.DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
  }

  private TabPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes app bar, tab strip, toolbar and pager in that order, so the slots are
    // passed as 1, 3, 2, 4.
    super(bindingComponent, root, (AppBarLayout) bindings[1], (SmartTabLayout) bindings[3],
        (Toolbar) bindings[2], (ViewPager) bindings[4]);
    final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
    // Only the root's binding tag is cleared, because the four children were matched by id.
    coordinatorLayout.setTag(null);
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
