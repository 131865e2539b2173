/*
 * Shows the online-store tab of the top pager in the web view and picks the women, men or kids
 * page from the selected WMK index (0, 1 or 2). A forced URL held in Share takes priority over
 * that choice. isForceLoadTopPathURL tests it, and reactionOnResume or getLoadUrl consumes it:
 * they clear it, select the WMK its path implies and load it. handleUpdateVisitedHistory records
 * mLastVisitedUrl. isContainsTopPathJson then tests that URL to drive the parent's promotional bar
 * and to mark loading complete on a LoadingViewModel shared across the activity.
 */
package com.norvovel.fragments;

import android.arch.lifecycle.ViewModelProviders;
import android.content.UriMatcher;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.norvovel.caches.Share;
import com.norvovel.models.LoadingViewModel;
import com.norvovel.utilities.TopPathHelper;
import com.norvovel.views.GuWebView;

public class TopPageOnlineStoreFragment extends TopPagerWebFragment {

    /**
     * Obtained from the host activity in onCreate, so the COMPLETED state set here is seen by
     * anything else in that activity reading the same model.
     */
    private LoadingViewModel mLoadingViewModel;
    /**
     * The last URL accepted by handleUpdateVisitedHistory. It is null until then, so
     * isContainsTopPathJson returns false before the first accepted visit.
     */
    private String mLastVisitedUrl = null;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (!isAdded()) {
            return;
        }

        // タブ非表示時にスワイプ更新で動くプログレスバーを非表示
        if (!isVisibleToUser) {
            refreshLayout.setRefreshing(false);
        } else {
            // -1 is the fallback when nothing is selected. Together with the currentWmkType check,
            // this means a page is requested only when a real selection differs from the one
            // shown.
            int wmk = getWMKMenuSelected(-1);
            // With this flag set, the URL is only stored in behindLoadUrl and the parent's
            // getUserInfo is called instead of loading at once. If the parent is not a
            // TopFragment, nothing happens.
            if (Share.isAbleTermPassed_UserInfo()) {
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof TopFragment) {
                    if (webView != null && wmk != -1 && currentWmkType != wmk) {
                        progressBar.show();
                        behindLoadUrl = getLoadUrl(wmk);
                    }
                    ((TopFragment) parentFragment).getUserInfo();
                }
            } else if (webView != null && wmk != -1 && currentWmkType != wmk) {
                progressBar.show();
                webView.loadUrl(getLoadUrl(wmk));
            }
        }
    }

    public static TopPageOnlineStoreFragment newInstance() {
        Bundle args = new Bundle();

        TopPageOnlineStoreFragment fragment = new TopPageOnlineStoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoadingViewModel = ViewModelProviders.of(mActivity).get(LoadingViewModel.class);
    }

    @Override
    public void onResume() {
        // Runs before the base onResume, so a pending forced URL is loaded ahead of the base
        // class's resume work.
        reactionOnResume();
        super.onResume();
    }

    private void reactionOnResume() {
        // 強制読み込みURLが指定されていれば、それを読み込む
        if (isForceLoadTopPathURL()) {
            String forceLoadUrl = Share.getWebFragmentForceLoadURL();
            // Cleared right after reading so the forced URL is used once. getLoadUrl clears it the
            // same way, so whichever of the two runs first takes it.
            Share.setWebFragmentForceLoadURL("");
            // ロケーションにより、WMK獲得
            setTopPathWMKSelected(forceLoadUrl);
            webView.loadUrl(forceLoadUrl);
        }
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        COOKIE_URL = "https://www.gu-global.com/jp/ja";
        wmkTabGroup.setVisibility(View.VISIBLE);
        switchTopTabSeparator(true);
        switchTopTabShadow(false);
    }

    @Override
    protected int getMatchBasePath(String urlString) {
        if (TextUtils.isEmpty(urlString)) {
            return -1;
        }

        Uri url = Uri.parse(urlString);
        if (url == null) {
            return -1;
        }

        // A null matcher or an empty URL gives -1. Otherwise the helper's matcher gets an extra
        // entry for the auth path with code 999, so that path is recognised alongside the top
        // paths.
        UriMatcher uriMatcher = TopPathHelper.buildTopPathMatcherDefaultWomen(mActivity, url);
        if (uriMatcher == null) {
            return -1;
        }

        Uri uri = Uri.parse("https://www.gu-global.com/jp/ja/fr-auth/");
        uriMatcher.addURI(uri.getAuthority(), uri.getPath(), 999);

        return uriMatcher.match(url);
    }

    @Override
    protected String getLoadUrl(int wmkIndex) {
        if (isForceLoadTopPathURL()) {
            String forceLoadUrl = Share.getWebFragmentForceLoadURL();
            Share.setWebFragmentForceLoadURL("");
            // ロケーションにより、WMK獲得
            setTopPathWMKSelected(forceLoadUrl);
            return forceLoadUrl;
        }
        // Example: 1 gives the men path and 2 the kids path. 0, -1 or any other index falls to the
        // women path, and each is passed through appendUrlParameter.
        switch (wmkIndex) {
            case 1:
                return appendUrlParameter("https://www.gu-global.com/jp/ja/men/");
            case 2:
                return appendUrlParameter("https://www.gu-global.com/jp/ja/kids/");
            default:
                return appendUrlParameter("https://www.gu-global.com/jp/ja/women/");
        }
    }

    private boolean isForceLoadTopPathURL() {
        // Reads the forced URL without clearing it. The result is true only when the URL is
        // non-empty and the helper finds it in the top-path JSON.
        String forceLoadUrl = Share.getWebFragmentForceLoadURL();
        if (TextUtils.isEmpty(forceLoadUrl)) {
            return false;
        }

        Uri url = Uri.parse(forceLoadUrl);
        return TopPathHelper.isContainsTopPathJson(mActivity, url);
    }

    // ロケーションにより、WMK獲得
    private void setTopPathWMKSelected(String url) {
        int loadUrlType = getMatchTopPathGender(url);
        // 1000 is what getMatchTopPathGender returns when it cannot build a match, so the current
        // selection is kept in that case. Any other code is passed to setWMKSelected.
        if (1000 != loadUrlType) {
            setWMKSelected(loadUrlType);
        }
    }

    @Override
    protected void handleRunMobileAppJs() {
        // Loading is marked COMPLETED only when the last recorded URL is a top path. For other
        // pages the shared state is left as it is.
        if (!isContainsTopPathJson()) {
            return;
        }

        mLoadingViewModel.setLoadingState(LoadingViewModel.LoadingState.COMPLETED);
    }

    @Override
    protected void handleUpdateVisitedHistory(GuWebView view, String url, boolean isReload) {
        // リロードで別URLになった場合、またはオンラインストア以外の場合は処理をしない
        boolean skip = (isReload && mLastVisitedUrl != null && !mLastVisitedUrl.equals(url))
                || !view.isOnlineStore();

        if (skip) {
            return;
        }

        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof TopFragment) {
            // Recorded only when the parent is a TopFragment, so under any other parent the last
            // URL never changes.
            mLastVisitedUrl = url;
            ((TopFragment) parentFragment).updateLinkagePromotionalBar(isContainsTopPathJson());
        }
    }

    /**
     * Uses 1000, not -1, for the empty, unparsable and no-matcher cases, which is the value
     * setTopPathWMKSelected checks for.
     */
    private int getMatchTopPathGender(String urlString) {
        if (TextUtils.isEmpty(urlString)) {
            return 1000;
        }

        Uri url = Uri.parse(urlString);
        if (url == null) {
            return 1000;
        }

        UriMatcher uriMatcher = TopPathHelper.buildTopPathMatcher(mActivity, url);
        if (uriMatcher == null) {
            return 1000;
        }

        return uriMatcher.match(url);
    }

    public boolean isContainsTopPathJson() {
        if (TextUtils.isEmpty(mLastVisitedUrl)) {
            return false;
        }

        Uri url = Uri.parse(mLastVisitedUrl);
        return TopPathHelper.isContainsTopPathJson(mActivity, url);
    }
}
