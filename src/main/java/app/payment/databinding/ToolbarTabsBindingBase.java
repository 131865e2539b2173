/*
 * Exposes the tab strip, toolbar and pager of a data-bound layout as final fields. Each is set
 * once from the views a subclass passes in. Zero observable slots are reserved, so nothing of a
 * model is watched.
 */
package app.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Base of a layout with a toolbar, a tab strip and the pager it drives.
 */
public abstract class ToolbarTabsBindingBase extends ViewDataBinding {

  /**
   * Non-null by annotation; assigned only in the constructor.
   */
  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  public ToolbarTabsBindingBase(Object _bindingComponent, View _root, SmartTabLayout tabLayout, Toolbar toolbar, ViewPager viewPager) {
    super(_bindingComponent, _root, 0);
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  /**
   * Abstract, so every concrete binding supplies its own body.
   */
  public abstract void bindViews();
}
