/*
 * Handles the search bar's cancel button and keeps the keyword hint in step with the selected
 * menu, acting only through view models shared at activity scope. Cancelling closes the search
 * state of the current footer tab and clears the keyword field's focus. A menu change writes a new
 * hint into SearchViewModel.
 */
package com.norvovel.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.norvovel.R;
import com.norvovel.models.FooterViewModel;
import com.norvovel.models.SearchViewModel;
import com.norvovel.models.WMKViewModel;

public class SearchFragment extends BaseFragment {

    private SearchViewModel mSearchViewModel;

    private FooterViewModel mFooterViewModel;

    private WMKViewModel mWMKViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an activity no view model is fetched and the fields stay null.
        // ViewModelProviders.of(activity) returns instances shared by every fragment of that
        // activity.
        if(getActivity() == null) return;
        mFooterViewModel = ViewModelProviders.of(getActivity()).get(FooterViewModel.class);
        mSearchViewModel = ViewModelProviders.of(getActivity()).get(SearchViewModel.class);
        mWMKViewModel = ViewModelProviders.of(getActivity()).get(WMKViewModel.class);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void settingsOnActivityCreated() {
        initUI();
    }

    private void initUI() {
        mView.findViewById(R.id.search_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelEvent();
            }
        });

        mWMKViewModel.setMenuSelectedListener(mActivity, new WMKViewModel.MenuSelectedListener() {
            @Override
            public void onChanged(int selected) {
                setSearchTextHint(selected);
            }
        });
    }

    private void cancelEvent() {
        // Tab 0 closes the home search and tab 1 the category search; any other tab changes no
        // state, but focus is still cleared below.
        switch (mFooterViewModel.getFooterTabIndex()) {
            case 0:
                mSearchViewModel.setHomeSearchState(SearchViewModel.SearchState.CLOSED);
                break;
            case 1:
                mSearchViewModel.setCategorySearchState(SearchViewModel.SearchState.CLOSED);
                break;
            default:
                break;
        }
        mSearchViewModel.setInputKeywordClearFocus();
    }

    private void setSearchTextHint(int selected) {
        // The women's hint is the default, so any selection outside 0 to 2 still gets it; for
        // example, 1 gives the men's hint.
        String hint = getString(R.string.keyword_search_hint_women);
        switch (selected) {
            case 0:
                hint = getString(R.string.keyword_search_hint_women);
                break;
            case 1:
                hint = getString(R.string.keyword_search_hint_men);
                break;
            case 2:
                hint = getString(R.string.keyword_search_hint_kids);
                break;
            default:
                break;
        }
        mSearchViewModel.setInputKeywordHint(hint);
    }

}
