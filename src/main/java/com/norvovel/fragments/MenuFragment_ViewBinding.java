/*
 * Sets MenuFragment's mMenuList to the list_menu view under the given root, failing if that view
 * is missing or is not a ListView, and clears the field again on unbind.
 */
package com.norvovel.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvovel.R;

public class MenuFragment_ViewBinding implements Unbinder {
  private MenuFragment target;

  public MenuFragment_ViewBinding(final MenuFragment target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.list_menu, "field 'mMenuList'");
    target.mMenuList = Utils.castView(view, R.id.list_menu, "field 'mMenuList'", ListView.class);
  }

  @Override public void unbind() {
    MenuFragment target = this.target;
    // A second unbind finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mMenuList = null;
  }
}
