/*
 * Binds view_pager from the inflated layout into the fragment's mViewPager, failing through
 * findRequiredViewAsType if that view is missing or is not a CustomViewPager. unbind clears the
 * reference once.
 */
package com.norvovel.fragments_serachCategory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.R;

public class SearchCategoryBaseFragment_ViewBinding implements Unbinder {
  private SearchCategoryBaseFragment target;

  @UiThread
  public SearchCategoryBaseFragment_ViewBinding(SearchCategoryBaseFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCategoryBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call hit the exception above.
    this.target = null;

    target.mViewPager = null;
  }
}
