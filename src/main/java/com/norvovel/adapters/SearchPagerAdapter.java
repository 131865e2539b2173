/*
 * Backs a two-page search pager: page 0 is a SearchCategoryBaseFragment and page 1 a
 * SearchHistoryFragment, titled from the first two entries of the constructor's array. Pages keep
 * their positions when the data changes. Each time the pager sets its current page, the page index
 * is written to the pager's tag.
 */
package com.norvovel.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.norvovel.fragments.SearchHistoryFragment;
import com.norvovel.fragments_serachCategory.SearchCategoryBaseFragment;
import com.norvovel.models.SearchCategoryItem;

public class SearchPagerAdapter extends FragmentPagerAdapter {

    public interface FirstPageFragmentListener{
        void onSwitchToNextFragment(SearchCategoryItem searchCategoryItem, FirstPageFragmentListener listener);
    }

    final static int NUM_ITEMS = 2;
    private final FragmentManager mFragmentManager;
    private String searchCategory;
    private String searchHistory;
    private Boolean isFound = false;

    /**
     * title needs at least two entries: index 0 titles the category page and index 1 the history
     * page.
     */
    public SearchPagerAdapter(FragmentManager fm,String[] title) {
        super(fm);
        mFragmentManager  = fm;
        searchCategory = title[0];
        searchHistory = title[1];
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 yields the history fragment; newInstance receives the page
        // number counted from 1.
        switch (position){
            case 0: // Fragment # 0 - This will show SearchCategoryBaseFragment
                return SearchCategoryBaseFragment.newInstance(position + 1);
        }
        // Fragment # 1 - This will show SearchHistoryFragment
        return SearchHistoryFragment.newInstance(position + 1);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? searchCategory : searchHistory ;
    }

    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    public Fragment findFragmentByPosition(ViewPager container, int position){
        // instantiateItem returns the fragment already added for this position when there is one,
        // so this finds the live page instead of creating a second one.
        return (Fragment) instantiateItem(container,position);
    }

    @Override public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // isFound alternates instead of staying set: back-to-back calls with the history page give
        // true, false, true, and any other page resets it to false.
        if (fragment != null && fragment instanceof SearchHistoryFragment && !isFound ) {
            isFound = true;
        }else {
            isFound = false;
        }
        container.setTag(position);
        super.setPrimaryItem(container, position, object);
    }
}
