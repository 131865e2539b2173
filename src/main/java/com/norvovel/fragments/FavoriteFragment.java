/*
 * Specialises WebViewFragment so the header's back control is hidden at start. The control is
 * shown only while the web view is on a URL outside the favorite path pattern. After activity
 * creation, it also calls setSearchProvisionalClose on the activity-scoped SearchViewModel.
 */
package com.norvovel.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.content.UriMatcher;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.norvovel.R;
import com.norvovel.models.HeaderViewModel;
import com.norvovel.models.SearchViewModel;

public class FavoriteFragment extends WebViewFragment {

    private HeaderViewModel mHeaderViewModel;
    private SearchViewModel mSearchViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHeaderViewModel = ViewModelProviders.of(mActivity).get(HeaderViewModel.class);
        mSearchViewModel = ViewModelProviders.of(mActivity).get(SearchViewModel.class);
    }

    @Override
    protected void settingsOnActivityCreated() {
        // super runs first, then the header and search state are adjusted.
        super.settingsOnActivityCreated();
        initGoBackView();
        initSearchViewModel();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_favorite;
    }

    private void initGoBackView() {
        setBackVisibility(false);
    }

    private void initSearchViewModel() {
        mSearchViewModel.setSearchProvisionalClose();
    }

    @Override
    protected void handleUpdateVisitedHistory(String newUrl) {
        // Runs with each newly visited URL. A URL matching the favorite pattern hides back, and
        // anything else shows it.
        boolean visible = isNotFavoritePath(newUrl);
        setBackVisibility(visible);
    }

    private boolean isNotFavoritePath(String url) {
        // A null or empty URL counts as a favorite page, so back stays hidden.
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        Uri uri = Uri.parse(url);
        Uri checkUri = Uri.parse("https://www.store.example/jp/ja/favorite/*");
        // UriMatcher compares only authority and path, not scheme. The trailing "*" matches
        // exactly one segment, so a page one segment under the favorite folder matches, while the
        // bare folder or a deeper path does not.
        UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(checkUri.getAuthority(), checkUri.getPath(), 0);
        return uriMatcher.match(uri) == UriMatcher.NO_MATCH;
    }

    private void setBackVisibility(boolean visible) {
        // Visibility is published through the shared HeaderViewModel rather than set on a view
        // here.
        mHeaderViewModel.setCanGoBackChanged(visible);
    }
}
