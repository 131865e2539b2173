/*
 * Binds the fragment's list field to the list_category view when constructed, and sets that field
 * back to null in unbind. A second unbind throws IllegalStateException.
 */
package com.norvovel.fragments_serachCategory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.R;

public class SearchCategoryFragment_ViewBinding implements Unbinder {
  private SearchCategoryFragment target;

  @UiThread
  public SearchCategoryFragment_ViewBinding(SearchCategoryFragment target, View source) {
    this.target = target;

    // Fails with an exception if the view is missing or is not a ListView.
    target.mListCategory = Utils.findRequiredViewAsType(source, R.id.list_category, "field 'mListCategory'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListCategory = null;
  }
}
