/*
 * Connects GuideDialogFragment's onClickAppGuide to clicks on the app_guide view under a source
 * view; unbind removes that click listener and drops both references.
 */
package com.norvovel.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.R;

public class GuideDialogFragment_ViewBinding implements Unbinder {
  private GuideDialogFragment target;

  private View viewAppGuide;

  @UiThread
  public GuideDialogFragment_ViewBinding(final GuideDialogFragment target, final View source) {
    this.target = target;

    View view;
    // Throws when app_guide is missing, naming the method that needed it.
    view = Utils.findRequiredView(source, R.id.app_guide, "method 'onClickAppGuide'");
    viewAppGuide = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap calls
    // onClickAppGuide once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View clickedView) {
        target.onClickAppGuide();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewAppGuide.setOnClickListener(null);
    viewAppGuide = null;
  }
}
