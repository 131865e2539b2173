/*
 * Shows the styling tab, which offers only women and men. The kids choice is hidden, and
 * onChangeSelectedWmk maps index 2 to 0. The page's gender query parameter carries the selection:
 * appendUrlParameter writes it from the current WMK and getMatchBasePath reads it back. Each
 * visited-history update refreshes the toolbar and WMK view from the URL. A WMK change sets an
 * activeDptId cookie and loads the given URL directly.
 */
package com.norvovel.fragments;

import android.content.UriMatcher;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.norvovel.Gu;
import com.norvovel.views.GuWebView;

public class TopPageStylingFragment extends TopPagerWebFragment {

    public static TopPageStylingFragment newInstance() {
        TopPageStylingFragment fragment = new TopPageStylingFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return super.getLayoutResource();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (!isAdded()) {
            return;
        }

        // タブ非表示時にスワイプ更新で動くプログレスバーを非表示
        if (!isVisibleToUser) {
            // Unlike the other tabs, becoming visible starts no reload here.
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        ACTION_WMK_WOMEN = "WOMEN";
        ACTION_WMK_MEN = "MEN";
        wmkTabGroup.setVisibility(View.VISIBLE);
        wmkKids.setVisibility(View.GONE);
        switchTopTabSeparator(true);
        switchTopTabShadow(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int onChangeSelectedWmk(int wmkType) {
        // 子供タブを選択したとき、女性タブにとばす
        if (wmkType == 2){
            return 0;
        }
        // Any index other than 2 passes through unchanged.
        return wmkType;
    }

    @Override
    protected int getMatchBasePath(String urlString) {
        if (TextUtils.isEmpty(urlString)) {
            return -1;
        }

        Uri url = Uri.parse(urlString);

        // getPath drops the query, so the matcher sees only the styling path. The auth entry
        // reuses this authority with uri2's path.
        Uri uri = Uri.parse("https://www.gu-global.com/jp/ja/styling/?client_id=guapp&v=sp");

        UriMatcher match = new UriMatcher(UriMatcher.NO_MATCH);
        match.addURI(uri.getAuthority(), uri.getPath(), 0);
        Uri uri2 = Uri.parse("https://www.gu-global.com/jp/ja/fr-auth/");
        match.addURI(uri.getAuthority(), uri2.getPath(), 999);
        int matchId = match.match(url);

        if (matchId == -1) {
            return -1;
        }

        String getWMK = url.getQueryParameter("gender");
        if (getWMK == null) {
            return -1;
        }
        int wmkType;
        // Example: gender=women gives 0 and gender=men gives 1. kids, any other value or a missing
        // parameter gives -1, so no URL maps to index 2.
        switch (getWMK) {
            case "women":
                wmkType = 0;
                break;
            case "men":
                wmkType = 1;
                break;
            default:
                return -1;
        }
        return wmkType;
    }

    @Override
    protected void setWmkInfo(String appealId, String change, String activeDptId) {
        // The cookie is set before appealId is loaded. The change string goes to Gu.sendEvent
        // along with STYLING and click. appealId is loaded as given, without appendUrlParameter.
        setCookies(COOKIE_URL, "activeDptId=" + activeDptId + ";");
        Gu.sendEvent(mActivity, "STYLING", "click", change);
        webView.loadUrl(appealId);
    }

    @Override
    protected void handleUpdateVisitedHistory(GuWebView view, String url, boolean isReload) {
        // Runs on every update with no skip for reloads, unlike the online-store tab.
        changeDisplayToolbar(url);
        changeWmkView(webView, url, true);
    }

    @Override
    public String appendUrlParameter(String url) {
        String wmk;
        // Only selection 1 gives men; 0, 2, -1 or any other selection gives women. The base
        // class's version is not called, so only these three parameters are added, after any query
        // the URL already has.
        if (wmkMenuSelectedEquals(1)) {
            wmk = "men";
        } else {
            wmk = "women";
        }

        Uri.Builder urlBuider = Uri.parse(url).buildUpon();
        urlBuider.appendQueryParameter("gender", wmk);
        urlBuider.appendQueryParameter("utm_medium", "gu_mobile_app");
        urlBuider.appendQueryParameter("utm_source", "styling");

        return urlBuider.build().toString();
    }

    @Override
    protected String getLoadUrl(int wmkType) {
        // Sets the selection before building the URL, because appendUrlParameter chooses the
        // gender from the current selection rather than from wmkType.
        setWMKSelected(wmkType);
        return appendUrlParameter("https://www.gu-global.com/jp/ja/styling/?client_id=guapp&v=sp");
    }
}
