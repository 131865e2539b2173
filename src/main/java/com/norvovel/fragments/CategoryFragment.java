/*
 * Hosts the category screen: on first creation it adds a header, three category sections and the
 * WMK menu as child fragments, then reacts to the activity-scoped WMKViewModel. The menu's open
 * state shows or hides an overlay whose alpha follows the menu, and tapping the overlay or pausing
 * the fragment forces the menu closed. A menu selection is sent as an analytics event only while
 * the overlay is visible and the selection differs from the previous one. On resume, while the
 * activity's current tab is 1, a pending WebView URL held in Share is opened and then cleared.
 */
package com.norvovel.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.activities.MainActivity;
import com.norvovel.caches.Share;
import com.norvovel.models.SearchViewModel;
import com.norvovel.models.WMKViewModel;

import jp.quavalor.popinfo.sdk.Popinfo;

public class CategoryFragment extends BaseFragment {

    // ViewModel
    private WMKViewModel mWMKViewModel;
    private SearchViewModel mSearchViewModel;

    // View
    private AppBarLayout mAppBarLayout;
    private NestedScrollView mScroll;
    private View mOverlay;

    // Variables
    private Integer mWmkLastSelected = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports the screen view with the Popinfo id; both ViewModels are scoped to the activity,
        // so other fragments of that activity asking for them get the same instances.
        Gu.sendScreen(mActivity, "SEARCH", 1, Popinfo.getPopinfoId(mActivity));
        mWMKViewModel = ViewModelProviders.of(mActivity).get(WMKViewModel.class);
        mSearchViewModel = ViewModelProviders.of(mActivity).get(SearchViewModel.class);
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_category;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void settingsOnActivityCreated() {
        // initUI runs first because the listeners registered next use mOverlay.
        initUI();
        initWMKViewModel();
        initSearchViewModel();
    }

    private void initWMKViewModel() {
        mWMKViewModel.setMenuOpenStateListener(mActivity, new WMKViewModel.MenuOpenStateListener() {
            @Override
            public void onChanged(WMKViewModel.MenuOpenState menuOpenState) {
                onWMKMenuStateChanged(menuOpenState);
            }
        });
        mWMKViewModel.setMenuOverlayAlphaListener(mActivity, new WMKViewModel.MenuOverlayAlphaListener() {
            @Override
            public void onChanged(float alpha) {
                onWMKMenuOverlayAlphaChanged(alpha);
            }
        });
        // Seeds the last selection with the current one, so the first change is compared against a
        // real value.
        mWmkLastSelected = mWMKViewModel.getMenuSelected(mActivity);
        mWMKViewModel.setMenuSelectedListener(mActivity, new WMKViewModel.MenuSelectedListener() {
            @Override
            public void onChanged(int selected) {
                // Selections count as clicks only while the overlay is visible, that is, between
                // START_OPENING and CLOSED.
                if (mOverlay == null) return;
                if (mOverlay.getVisibility() != View.VISIBLE) return;
                if (isLastSelected(selected)) return;
                Gu.sendEvent(mActivity, "SEARCH", "click", getWmkEventLabel(selected));
            }
        });
    }

    private boolean isLastSelected(int selected) {
        // Records a new selection and reports whether it repeats the last: last 0 and selected 1
        // stores 1 and returns false, so TAP_MEN is sent; a second 1 returns true and nothing is
        // sent.
        if (mWmkLastSelected == selected) return true;
        mWmkLastSelected = selected;
        return false;
    }

    private void initSearchViewModel() {
        mSearchViewModel.setSearchProvisionalClose();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets FORCE_CLOSE whenever the fragment pauses, the same request an overlay tap makes.
        setWMKMenuForceClose();
    }


    /* #################################### UI #################################### */
    private void initUI() {
        // the header, the category menus and the WMK menu in their places of the layout
        if (getChildFragmentManager().findFragmentById(R.id.header_category) == null) {
            // Checking header_category stops restored child fragments from being added a second
            // time after recreation; commitNow attaches them immediately, before the views below
            // are looked up.
            getChildFragmentManager().beginTransaction()
                    .add(R.id.header_category, new HeaderCategoryFragment())
                    .add(R.id.category_menu, new CategoryMenuFragment())
                    .add(R.id.category_special, new CategorySpecialFragment())
                    .add(R.id.category_sales, new CategorySalesFragment())
                    .add(R.id.category_wmk, new WMKFragment())
                    .commitNow();
        }
        mOverlay = mView.findViewById(R.id.overlay_category);
        mOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWMKMenuForceClose();
            }
        });
        mScroll = (NestedScrollView) mView.findViewById(R.id.scroll);
        mAppBarLayout = (AppBarLayout) mView.findViewById(R.id.appbar_layout);
    }

    private void onWMKMenuStateChanged(WMKViewModel.MenuOpenState menuOpenState) {
        // Only START_OPENING and CLOSED change visibility; every other state, FORCE_CLOSE
        // included, leaves the overlay as it is until CLOSED arrives.
        switch (menuOpenState) {
            case START_OPENING:
                mOverlay.setVisibility(View.VISIBLE);
                break;
            case CLOSED:
                mOverlay.setVisibility(View.GONE);
                break;
        }
    }

    private void onWMKMenuOverlayAlphaChanged(float alpha) {
        if (mOverlay == null) return;
        mOverlay.setAlpha(alpha);
    }

    private void setWMKMenuForceClose() {
        mWMKViewModel.setMenuOpenState(WMKViewModel.MenuOpenState.FORCE_CLOSE);
    }


    /* #################################### ライフサイクルメソッド #################################### */
    @Override
    public void onResume() {
        super.onResume();
        // カテゴリタブ(1)表示中のみ処理する
        if(getActivity() != null && ((MainActivity) getActivity()).getCurrentTab() == 1){
            reactionOnResume(((MainActivity) getActivity()).getCurrentTab());
        }
    }

    /**
     * onResume時に、設定されている遷移先を開く
     */
    private void reactionOnResume(int tab) {
        if(!(getActivity() instanceof MainActivity)){
            return;
        }
        // If this tab has a saved WebView bundle marked for save/restore, the forced URL is
        // opened; otherwise a non-empty forced URL alone opens it. Either way the URL is then
        // reset to "" so it is handled once.
        if(Share.getWebViewBundle(tab) != null && Share.isWebFragmentNeedSaveRestore(tab)){
            // WebView遷移があった場合は、引き継ぐ
            ((MainActivity) getActivity()).changeWebViewFragment(
                    Share.getWebFragmentForceLoadURL());
            Share.setWebFragmentForceLoadURL("");

        } else if(Share.getWebFragmentForceLoadURL().length() > 0){
            ((MainActivity) getActivity()).changeWebViewFragment(
                    Share.getWebFragmentForceLoadURL());
            Share.setWebFragmentForceLoadURL("");

        }
    }


    /* #################################### ユーザーアクション #################################### */
    public void scrollToTop() {
        // Smoothly scrolls the content to the top and expands the app bar with animation.
        mScroll.smoothScrollTo(0, 0);
        mAppBarLayout.setExpanded(true, true);
    }


    /* #################################### Logic #################################### */
    /*
     * イベントラベルを取得
     */
    private String getWmkEventLabel(int wmk) {
        // Maps the menu index to an event label: 0 gives TAP_WOMEN, 1 TAP_MEN, 2 TAP_KIDS; any
        // other index gives an empty label, and the event is still sent.
        switch (wmk) {
            case 0:
                return "TAP_WOMEN";
            case 1:
                return "TAP_MEN";
            case 2:
                return "TAP_KIDS";
            default:
                return "";
        }
    }
}
