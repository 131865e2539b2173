/*
 * Shows the recommendation tab in the web view, with one page per WMK index chosen by a type query
 * parameter. getLoadUrl writes type men for index 1, kids for index 2 and women for anything else.
 * getMatchBasePath reads type back as 1, 2 or 0 for URLs on the recommendation or auth paths.
 * Becoming visible reloads only when the selected WMK differs from currentWmkType. When the Share
 * flag is set, the load is instead deferred behind the parent's getUserInfo.
 */
package com.norvovel.fragments;

import android.content.UriMatcher;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.norvovel.caches.Share;

public class TopPageRecommendFragment extends TopPagerWebFragment {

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
            int wmk = getWMKMenuSelected(-1);
            if (Share.isAbleTermPassed_UserInfo()) {
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof TopFragment) {
                    if (webView != null && wmk != -1 && currentWmkType != wmk) {
                        progressBar.show();
                        // Stored rather than loaded while the parent fetches user info. Loading it
                        // is left to whatever reads behindLoadUrl.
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

    public static TopPageRecommendFragment newInstance() {
        Bundle args = new Bundle();

        TopPageRecommendFragment fragment = new TopPageRecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        COOKIE_URL = "https://www.gu-global.com/jp/ja";
        // These values replace the base class's WMK action names for this tab only.
        ACTION_WMK_WOMEN = "WOMEN_R";
        ACTION_WMK_MEN = "MEN_R";
        ACTION_WMK_KIDS = "KIDS_R";
        wmkTabGroup.setVisibility(View.VISIBLE);
        switchTopTabSeparator(true);
        switchTopTabShadow(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getMatchBasePath(String urlString) {
        if (TextUtils.isEmpty(urlString)) {
            return -1;
        }
        
        Uri url = Uri.parse(urlString);
        
        Uri uri = Uri.parse("https://www.gu-global.com/jp/ja/service/recommend/item/");
        
        UriMatcher match = new UriMatcher(UriMatcher.NO_MATCH);
        match.addURI(uri.getAuthority(), uri.getPath(), 0);
        Uri uri2 = Uri.parse("https://www.gu-global.com/jp/ja/fr-auth/");
        // Both entries use the recommendation URL's authority; the auth entry takes only its path
        // from uri2.
        match.addURI(uri.getAuthority(), uri2.getPath(), 999);
        int matchId = match.match(url);

        // A URL on neither path is rejected before the type parameter is read.
        if (matchId == -1) {
            return -1;
        }

        String getWMK = url.getQueryParameter("type");
        // Example: type=kids gives 2 and type=men gives 1. type=women or any unknown value gives
        // 0, and a missing type gives -1, even on the auth path.
        if (getWMK == null) {
            return -1;
        }
        int wmkType = 0;
        if ("men".equals(getWMK)) {
            wmkType = 1;
        } else if ("kids".equals(getWMK)) {
            wmkType = 2;
        }
        return wmkType;
    }

    @Override
    protected String getLoadUrl(int wmkType) {
        Uri.Builder uri = Uri.parse("https://www.gu-global.com/jp/ja/service/recommend/item/").buildUpon();
        switch (wmkType) {
            case 1:
                // The type values written here are exactly those getMatchBasePath maps back to 1,
                // 2 and 0.
                uri.appendQueryParameter("type", "men");
                break;
            case 2:
                uri.appendQueryParameter("type", "kids");
                break;
            default:
                uri.appendQueryParameter("type", "women");
        }
        
        return appendUrlParameter(uri.build().toString());
    }

}
