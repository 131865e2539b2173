/*
 * Supplies the top screen's tab pages. Each position's tab type in the item list picks the
 * fragment that getItem creates, and the item's value becomes the page title. The list is held in
 * a static field, so the static lookups getTabIndex and getTabType answer from whichever adapter
 * was constructed last. setPrimaryItem records the fragment the pager currently shows, which
 * getCurrentFragment returns.
 */
package com.norvovel.adapters;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.norvovel.fragments.NewsFragment;
import com.norvovel.fragments.TopPageHistoryFragment;
import com.norvovel.fragments.TopPageOnlineStoreFragment;
import com.norvovel.fragments.TopPageRecommendFragment;
import com.norvovel.fragments.TopPageStylingFragment;
import com.norvovel.models.TopTabItem;

import java.util.List;

public class TopTabAdapter extends FragmentPagerAdapter {

  /**
   * NONE is what getTabType returns for an index past the list; getItem has no case for it and
   * returns null.
   */
  public static enum TabType {
    STYLING, RECOMMEND, ONLINE_STORE, NEWS,BROWSING_HISTORY, NONE
  }

  /**
   * Static, and replaced by each constructor call, so every instance and the static helpers share
   * one list.
   */
  private static List<TopTabItem> sItems;
  private Fragment currentFragment;

  public TopTabAdapter(FragmentManager fm, List<TopTabItem> items) {
    super(fm);
    this.sItems = items;
  }

  @Override
  public Fragment getItem(int position) {
    // A missing list or an out-of-range position yields null rather than throwing.
    if (sItems == null || position >= sItems.size()) {
      return null;
    }

    TabType tabType = sItems.get(position).getTabType();

    switch (tabType) {
      case STYLING:
        return TopPageStylingFragment.newInstance();
      case ONLINE_STORE:
        return TopPageOnlineStoreFragment.newInstance();
      case RECOMMEND:
        return TopPageRecommendFragment.newInstance();
      case BROWSING_HISTORY:
        return TopPageHistoryFragment.newInstance();
      case NEWS:
        return new NewsFragment();
    }
    return null;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    if (sItems == null || position >= sItems.size()) {
      return "";
    }
    return sItems.get(position).getValue();
  }

  /**
   * Linear search that returns the first position whose tab type matches. A type that is not
   * present, or no list yet, gives 0, the first tab.
   */
  public static int getTabIndex(TabType tabType) {
    if (sItems != null) {
      for (int i = 0; i < sItems.size(); i++) {
        if (sItems.get(i).getTabType() == tabType) {
          return i;
        }
      }
    }
    return 0;
  }

  public static TabType getTabType(int index) {
    if (sItems != null) {
      // An index past the end of the list, or no list at all, falls through to NONE.
      if (sItems.size() > index) {
        return sItems.get(index).getTabType();
      }
    }
    return TabType.NONE;
  }

  @Override
  public void setPrimaryItem(final @NonNull ViewGroup container, final int position, final @NonNull Object object) {
    // Tracks the fragment the pager marks as primary, which is the page currently on screen.
    if (currentFragment != object) {
      currentFragment = ((Fragment) object);
    }
    super.setPrimaryItem(container, position, object);
  }

  public Fragment getCurrentFragment() {
    return currentFragment;
  }

  @Override
  public int getCount() {
    return sItems.size();
  }
}
