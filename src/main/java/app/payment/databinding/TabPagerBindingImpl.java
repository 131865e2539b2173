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

/**
 * Static tab pager layout with four ids mapped into slots 1 to 4.
 */
public final class TabPagerBindingImpl extends TabPagerBinding {

  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.ViewIds.app_bar, 1);
    viewIdMap.put(R.ViewIds.toolbar, 2);
    viewIdMap.put(R.ViewIds.indicator, 3);
    viewIdMap.put(R.ViewIds.view_pager, 4);
  }

  /**
   * Nonzero means dirty; -1 makes a freshly built binding pending.
   */
  public long pendingFlags = -1L;

  public TabPagerBindingImpl(@NonNull View root, androidx.databinding.f_2 bindingComponent) {
    // Five slots: root at 0 plus app bar, toolbar, indicator and pager.
    this(bindingComponent, root, ViewDataBinding.L(bindingComponent, root, 5, null, viewIdMap));
  }

  private TabPagerBindingImpl(androidx.databinding.f_2 bindingComponent, View root, Object[] bindings) {
    // The argument order differs from slot order: tab layout is slot 3 and toolbar slot 2.
    super(bindingComponent, root, (AppBarLayout) bindings[1], (SmartTabLayout) bindings[3],
        (Toolbar) bindings[2], (ViewPager) bindings[4]);
    final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
    // Clearing the root tag keeps it from being read as a binding tag.
    coordinatorLayout.setTag(null);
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
      // A single invalidate bit, since this layout has no variables.
      pendingFlags = 1L;
    }
    W();
  }

  @Override
  public final boolean U(Object object, int localFieldId, int fieldId) {
    return false;
  }

  @Override
  public final void i() {
    synchronized(this) {
      pendingFlags = 0L;
    }
  }
}
