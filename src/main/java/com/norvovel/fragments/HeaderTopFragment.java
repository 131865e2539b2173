/*
 * Wires the top-screen header to view models shared through the activity. Header button clicks for
 * cart, scan and keyword pass an event to Gu.sendEvent, and the keyword button also opens the
 * search screen through SearchViewModel. WMKViewModel's menu open state shows or hides an overlay
 * over the header, and tapping that overlay asks the menu to force-close. The keyword button's
 * hint follows the selected menu tab: it is set once at setup and again on each reported tab
 * change. View models are fetched in onCreate, and listeners are registered only in
 * settingsOnActivityCreated, after mView exists.
 */
package com.norvovel.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.models.HeaderViewModel;
import com.norvovel.models.SearchViewModel;
import com.norvovel.models.WMKViewModel;

import jp.quavalor.popinfo.sdk.Popinfo;

public class HeaderTopFragment extends BaseFragment {
    protected SearchViewModel mSearchViewModel;
    private HeaderViewModel mHeaderViewModel;
    private WMKViewModel mWMKViewModel;

    private View mOverlay;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All three come from ViewModelProviders.of(mActivity), so they are the same instances
        // that any other fragment of this activity gets from that call, not instances private to
        // this fragment.
        mSearchViewModel = ViewModelProviders.of(mActivity).get(SearchViewModel.class);
        mHeaderViewModel = ViewModelProviders.of(mActivity).get(HeaderViewModel.class);
        mWMKViewModel = ViewModelProviders.of(mActivity).get(WMKViewModel.class);
    }

    @Override
    protected void settingsOnActivityCreated() {
        initUI();
    }

    private void initUI() {
        mHeaderViewModel.setCartClickListener(this, new HeaderViewModel.CartClickListener() {
            @Override
            public void onClick() {
                sendCartClickEvent();
            }
        });

        mHeaderViewModel.setScanClickListener(this, new HeaderViewModel.ScanClickListener() {
            @Override
            public void onClick() {
                sendScanClickEvent();
            }
        });

        // Order on a keyword click: the click event is sent first, then the search state opens,
        // and the screen event is sent last.
        mHeaderViewModel.setButtonKeywordClickListener(this, new HeaderViewModel.ButtonKeywordClickListener() {
            @Override
            public void onClick() {
                // キーワードボタンがクリックされたとき
                sendSearchClickEvent();
                showSearch();
                sendSearchScreenEvent();
            }
        });

        // The overlay lookup needs the inflated mView, which is why initUI runs only from
        // settingsOnActivityCreated.
        mOverlay = mView.findViewById(R.id.overlay_header);
        mOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeWMKMenu();
            }
        });

        mWMKViewModel.setMenuOpenStateListener(this, new WMKViewModel.MenuOpenStateListener() {
            @Override
            public void onChanged(WMKViewModel.MenuOpenState menuOpenState) {
                // Only START_OPENING and CLOSED change the overlay. It appears as soon as opening
                // begins and stays visible through START_CLOSING and FORCE_CLOSE until CLOSED
                // arrives.
                switch (menuOpenState) {
                    case START_OPENING:
                        showOverlay();
                        break;
                    case START_CLOSING:
                        break;
                    case FORCE_CLOSE:
                        break;
                    case CLOSED:
                        hideOverlay();
                        break;
                }
            }
        });

        // 選択中のメニューに応じてキーワードボタンの Hint を更新
        mWMKViewModel.setMenuSelectedListener(this, new WMKViewModel.MenuSelectedListener() {
            @Override
            public void onChanged(int tab) {
                setSearchTextHint(tab);
            }
        });
        // The hint is also set from the current tab here, so the button gets a tab-specific hint
        // without waiting for a change to be reported.
        setSearchTextHint(mWMKViewModel.getMenuSelected(mActivity));
    }

    protected void sendCartClickEvent() {
        Gu.sendEvent(mActivity, "TOP", "click", "CART");
    }

    protected void sendScanClickEvent() {
        Gu.sendEvent(mActivity, "TOP", "click", "BARCODE");
    }

    protected void sendSearchClickEvent() {
        Gu.sendEvent(mActivity, "TOP", "click", "SEARCH");
    }

    /** showSearch 検索画面を開く */
    protected void showSearch() {
        // The old keyword is cleared before the state switches to OPEN, and focus is requested
        // only after the screen is marked open.
        mSearchViewModel.setInputKeywordText("");
        mSearchViewModel.setHomeSearchState(SearchViewModel.SearchState.OPEN);
        mSearchViewModel.setInputKeywordRequestFocus();
    }

    protected void sendSearchScreenEvent() {
        // The screen name SEARCH and the value 1 are passed together with the id returned by
        // Popinfo.getPopinfoId.
        Gu.sendScreen(mActivity, "SEARCH", 1, Popinfo.getPopinfoId(mActivity));
    }

    private void closeWMKMenu() {
        mWMKViewModel.setMenuOpenState(WMKViewModel.MenuOpenState.FORCE_CLOSE);
    }

    /**
     * The tab index selects the hint: 0 is women, 1 is men and 2 is kids. Any other index, such as
     * -1 or 3, keeps the women hint assigned before the switch.
     */
    public void setSearchTextHint(int tab) {
        String hint = mActivity.getString(R.string.top_keyword_search_hint_women);

        switch (tab) {
            case 0:
                hint = mActivity.getString(R.string.top_keyword_search_hint_women);
                break;
            case 1:
                hint = mActivity.getString(R.string.top_keyword_search_hint_men);
                break;
            case 2:
                hint = mActivity.getString(R.string.top_keyword_search_hint_kids);
                break;
        }

        mHeaderViewModel.setButtonKeywordHint(hint);
    }

    private void showOverlay() {
        mOverlay.setVisibility(View.VISIBLE);
    }

    private void hideOverlay() {
        mOverlay.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_header_top;
    }

    @Override
    protected void initVariables(@Nullable Bundle savedInstanceState) {
        // Nothing to do.
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Nothing to do.
    }
}
