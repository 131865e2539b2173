package com.norvovel.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.norvovel.R;

/**
 * Binds mMenuList from R.id.list_menu; findRequiredView fails if the layout lacks that id.
 */
public class MenuFragment$$ViewInjector<T extends MenuFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_menu, "field 'mMenuList'");
    target.mMenuList = finder.castView(view, R.id.list_menu, "field 'mMenuList'");
  }

  /**
   * Clearing the field after the view is released keeps the fragment from holding the old view.
   */
  @Override public void reset(T target) {
    target.mMenuList = null;
  }
}
