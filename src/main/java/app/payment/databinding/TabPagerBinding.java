/*
 * Abstract binding base for a layout with an app bar, a SmartTabLayout strip, a toolbar and a
 * ViewPager, each stored once in a final field. It declares no observable slots and provides a
 * static inflate() for the card tab fragment layout.
 */
package app.payment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final SmartTabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  public TabPagerBinding(Object _bindingComponent, View _root,
      AppBarLayout appBar, SmartTabLayout tabLayout, Toolbar toolbar, ViewPager viewPager) {
    super(_bindingComponent, _root, 0);
    this.appBar = appBar;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  /** Inflates lib_payment_fragment_card_tab into its mapped binding. */
  public static TabPagerBinding inflate(
          android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // The generic result is inferred as TabPagerBinding; when attachToRoot is false the inflated
    // view is not added to root.
    return androidx.databinding.DataBindingUtil.inflate(
            inflater, com.norvovel.R.layout.lib_payment_fragment_card_tab, root, attachToRoot);
  }
}
