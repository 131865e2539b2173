/*
 * Abstract binding base for a screen with a tab strip, a toolbar and a view pager, each kept in a
 * final field set once by the constructor. It registers no observable slots, and subclasses must
 * supply bindViews().
 */
package app.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

public abstract class TabBarBinding extends ViewDataBinding {

  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  public TabBarBinding(Object _bindingComponent, View _root,
      SmartTabLayout tabLayout, Toolbar toolbar, ViewPager viewPager) {
    super(_bindingComponent, _root, 0);
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  public abstract void bindViews();
}
