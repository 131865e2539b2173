package com.norvovel.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.norvovel.fragments.PFFeedFragment;
import com.norvovel.fragments.PFFeedReadLaterFragment;
import com.norvovel.fragments.SearchHistoryFragment;
import com.norvovel.models.SearchCategoryItem;

/**
 * Two fixed pages: position 0 is the feed and any other position is read-later.
 */
public class NewsPagerAdapter extends FragmentPagerAdapter {

    private Boolean isFound = false;
    private final FragmentManager mFragmentManager;
    static final int NUM_ITEMS = 2;
    private String newsFeed;
    private String newsReadLater;

    public interface FirstPageFragmentListener {

        void onSwitchToNextFragment(SearchCategoryItem dataModel, FirstPageFragmentListener fragmentListener);

    }

    /**
     * titles must hold at least two entries: [0] is the feed title and [1] the read-later title.
     */
    public NewsPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        mFragmentManager = fm;
        this.newsFeed = titles[0];
        this.newsReadLater = titles[1];
    }

    /*
     * Returns the fragment at the given position, obtained via instantiateItem().
     */
    public Fragment findFragmentByPosition(ViewPager vp, int position) {
        // instantiateItem returns the existing fragment if the manager already holds one, and
        // creates it otherwise.
        return (Fragment) instantiateItem(vp, position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {


        Fragment fragment = (Fragment)object;
        // isFound is set only on the first switch to a SearchHistoryFragment, and cleared otherwise
        if (fragment != null && fragment instanceof SearchHistoryFragment && !this.isFound) {
            this.isFound = true;
        }  else {
            this.isFound = false;
        }
        // tag the container with the current page position
        container.setTag(position);
        super.setPrimaryItem(container, position, object);
    }

    // Returns total number of pages
    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    // Returns the fragment to display for that page
    @Override
    public Fragment getItem(int position) {
        if (0 == position) {
            // when position is 0
            return PFFeedFragment.newInstance(position + 1);
        } else {
            // when position is others
            return PFFeedReadLaterFragment.newInstance(position + 1);
        }
    }

    // Returns the page title for the top indicator
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {

        if (position == 0) {
            return newsFeed;
        } else {
            return newsReadLater;
        }

    }

    /**
     * Returning POSITION_NONE makes the pager treat every page as changed after
     * notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
