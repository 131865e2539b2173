/*
 * Overrides HeaderTopFragment's header hooks for a search context. Cart, search and scan taps each
 * call Gu.sendEvent with category "SEARCH", action "click" and a label. The screen hook calls
 * Gu.sendScreen with "SEARCH", 1 and the Popinfo ID. showSearch opens the category search with an
 * empty keyword.
 */
package com.norvovel.fragments;

import com.norvovel.Gu;
import com.norvovel.models.SearchViewModel;

import jp.quavalor.popinfo.sdk.Popinfo;

public class HeaderCategoryFragment extends HeaderTopFragment {

    @Override
    protected void sendCartClickEvent() {
        Gu.sendEvent(mActivity, "SEARCH", "click", "CART");
    }

    @Override
    protected void showSearch() {
        // The keyword is cleared before the state opens, so the search starts empty. Focus is
        // requested last, once the search is open.
        mSearchViewModel.setInputKeywordText("");
        mSearchViewModel.setCategorySearchState(SearchViewModel.SearchState.OPEN);
        mSearchViewModel.setInputKeywordRequestFocus();
    }

    @Override
    protected void sendSearchClickEvent() {
        Gu.sendEvent(mActivity, "SEARCH", "click", "SEARCH");
    }

    @Override
    protected void sendScanClickEvent() {
        Gu.sendEvent(mActivity, "SEARCH", "click", "BARCODE");
    }

    @Override
    protected void sendSearchScreenEvent() {
        Gu.sendScreen(mActivity, "SEARCH", 1, Popinfo.getPopinfoId(mActivity));
    }
}
