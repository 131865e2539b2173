/*
 * Hosts a three-page, touch-locked pager whose pages are the three SearchCategoryFragment fields,
 * each created with this fragment as its click listener. A page click reaches
 * onClickToPagerAdapter, which forwards it to the PagerAdapterClickListener that the pager
 * adapter's constructor stores in mListener. That listener saves the item in Share, updates the
 * fragment for the item's type, and moves the pager to that page. On start, initData restores the
 * page from the saved item without updating any fragment.
 */
package com.norvovel.fragments_serachCategory;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.norvovel.R;
import com.norvovel.caches.Share;
import com.norvovel.fragments.BaseFragment;
import com.norvovel.models.SearchCategoryItem;
import com.norvovel.utilities.Logger;

import org.json.JSONException;

public class SearchCategoryBaseFragment extends BaseFragment implements SearchCategoryFragment.clickListener{

    @BindView(R.id.view_pager)
    CustomViewPager mViewPager;

    SearchCategoryFragment frag0 = SearchCategoryFragment.newInstance(this);
    SearchCategoryFragment frag1 = SearchCategoryFragment.newInstance(this);
    SearchCategoryFragment frag2 = SearchCategoryFragment.newInstance(this);

    SearchCategoryPagerAdapter pagerAdapter;
    private PagerAdapterClickListener mListener = null;

    public static SearchCategoryBaseFragment newInstance(int page) {

        Bundle args = new Bundle();
        args.putInt("page", page);
        SearchCategoryBaseFragment fragment = new SearchCategoryBaseFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_search_category_base;
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        FragmentManager fragmentManager = getChildFragmentManager();

        pagerAdapter = new SearchCategoryPagerAdapter(fragmentManager, new PagerAdapterClickListener() {
            @Override
            public void onClickToBase(SearchCategoryItem item) {
                Share.setSavedSearchCategory(item);
                handleViewpagerPage(item, mViewPager, true);
            }
        });

        mViewPager.setAdapter(pagerAdapter);

        handleViewpagerPage(Share.getSavedSearchCategory(), mViewPager, false);
    }

    @Override
    protected void settingsOnActivityCreated() {

    }

    /**
     * Maps the item to a page: null to 0, type 1 to 1, type 2 to 2. Any other type, such as 0 or
     * 3, leaves pageCurrent at 0 and updates no fragment. When isChanged is true, the matching
     * fragment gets the item before the page switch; a JSONException from updateItem is only
     * printed, and the switch still happens.
     */
    private void handleViewpagerPage(SearchCategoryItem searchCategoryItem, CustomViewPager viewPager, Boolean isChanged) {
        int pageCurrent = 0;

        if (searchCategoryItem == null) {
            pageCurrent = 0;

            try {

                if (isChanged) {
                    // The page 0 fragment receives null here when a null item is clicked.
                    ((SearchCategoryFragment) pagerAdapter.findFragmentByPosition(viewPager, 0)).updateItem(searchCategoryItem);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (searchCategoryItem.getType() == 1) {
            pageCurrent = 1;

            try {

                if (isChanged) {
                    ((SearchCategoryFragment) pagerAdapter.findFragmentByPosition(viewPager, 1)).updateItem(searchCategoryItem);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (searchCategoryItem.getType() == 2) {
            pageCurrent = 2;

            try {

                if (isChanged) {
                    ((SearchCategoryFragment) pagerAdapter.findFragmentByPosition(viewPager, 2)).updateItem(searchCategoryItem);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        viewPager.setCurrentItem(pageCurrent);
    }

    @Override
    public void onClickToPagerAdapter(SearchCategoryItem searchCategoryItem) {
        // mListener stays null until initData builds the pager adapter, so clicks before that are
        // dropped.
        if(mListener == null) return;
        mListener.onClickToBase(searchCategoryItem);
    }

    public Fragment getFragmnet() {

        return pagerAdapter.findFragmentByPosition(mViewPager, mViewPager.getCurrentItem());
    }

    /**
     * Levels are numbered from 1, so page 0 is level 1; before the pager is bound it also answers
     * 1.
     */
    public int getCurrentDataLevel() {
        if(mViewPager == null) return 1;

        return mViewPager.getCurrentItem() + 1;
    }

    public class SearchCategoryPagerAdapter extends FragmentPagerAdapter {
        /**
         * Matches the three page fragments returned by getItem.
         */
        final static int NUM_ITEMS = 3;

        /**
         * instantiateItem returns the fragment already attached for this position or creates it
         * through getItem, so it can be called before the page is shown.
         */
        public Fragment findFragmentByPosition(CustomViewPager viewPager, int position) {
            return (Fragment) instantiateItem(viewPager, position);
        }

        public SearchCategoryPagerAdapter(FragmentManager fragmentManager, PagerAdapterClickListener listener) {
            super(fragmentManager);
            // Sets the outer fragment's listener, not a field of this adapter; this links child
            // clicks to the base fragment's handler.
            mListener = listener;

        }

        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        @Override
        //through the position of fragment
        public Fragment getItem(int position) {
            Logger.d("getItem:"+String.valueOf(position));
            switch (position) {
                case 0:
                    return frag0;
                case 1:
                    return frag1;
                case 2:
                    return frag2;
                default:
                    return null;

            }
        }
    }
}
