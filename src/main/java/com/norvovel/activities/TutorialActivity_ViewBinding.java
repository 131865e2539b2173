/*
 * Links TutorialActivity's annotated fields and click handler to its views. Each field is found by
 * id under the given root view, cast to its declared type, and stored in the activity. The content
 * link also gets a debounced click listener that calls onClickContentLink. unbind clears the
 * fields and that listener, and a second call throws because the target has already been dropped.
 */
package com.norvovel.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvovel.R;
import com.norvovel.views.ViewIndicator;

public class TutorialActivity_ViewBinding implements Unbinder {
  private TutorialActivity target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View contentLinkView;

  @UiThread
  public TutorialActivity_ViewBinding(TutorialActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TutorialActivity_ViewBinding(final TutorialActivity target, View source) {
    this.target = target;

    View view;
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewPager_tutorial, "field 'mViewpager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator_tutorial, "field 'mIndicator'", ViewIndicator.class);
    view = Utils.findRequiredView(source, R.id.tutorial_content_link, "field 'contentLink' and method 'onClickContentLink'");
    target.contentLink = Utils.castView(view, R.id.tutorial_content_link, "field 'contentLink'", TextView.class);
    contentLinkView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not open
    // SimpleWebActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContentLink();
      }
    });
    target.frameAgreement = Utils.findRequiredViewAsType(source, R.id.frame_agreement, "field 'frameAgreement'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the check above catches any later second unbind.
    this.target = null;

    target.mViewpager = null;
    target.mIndicator = null;
    target.contentLink = null;
    target.frameAgreement = null;

    contentLinkView.setOnClickListener(null);
    contentLinkView = null;
  }
}
