package com.norvovel.schemes;

import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.norvovel.caches.Memory;
import com.norvovel.fragments.ReviewPromotionDialogFragment;
import com.norvovel.utilities.Logger;

/**
 * NOTE: WebView用のスキーム判定と処理専用クラス
 * A page the web view navigates to is first offered here: http/https pages stay in the web view
 * (false); the review prompt, the web page's calls to the app (gu-japan URLs with an apiName, see
 * MobileApp) and the other app schemes of GuSchemeBase are handled here (true); the coupon, point and log-in
 * schemes load their pages in this web view.
 */
public class GuSchemesWebView extends GuSchemeBase {

    private static final String GU_SCHEME = "gu-japan";
    private static final String OPEN_REVIEW_DIALOG = GU_SCHEME + "://showReviewDialog";

    private final boolean mIsFirstLoad;
    private final WebView mWebView;
    private final String mFrom;

    /**
     * @param isFirstLoad true for the page the web view was opened with
     * @param from        the simple name of the class that opened the web view, or null
     */
    public GuSchemesWebView(FragmentActivity activity, Boolean isFirstLoad, WebView webView, String from,
                            GuSchemeDefaultListener listener) {
        super(activity, listener);
        mIsFirstLoad = isFirstLoad != null && isFirstLoad;
        mWebView = webView;
        mFrom = from;
    }

    /**
     * @return true: the URL was an app scheme and is handled, false: the web view loads it
     */
    public boolean schemeGuJapan(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        Logger.d("schemeGuJapan first:" + mIsFirstLoad + " from:" + mFrom + " url:" + url);

        // Web pages open in the web view itself.
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return false;
        }

        if (GU_SCHEME.equals(scheme)) {
            if (url.contains(OPEN_REVIEW_DIALOG)) {
                onOpenReviewDialogScheme();
                return true;
            }
            if (uri.isHierarchical() && uri.getQueryParameter("apiName") != null) {
                MobileApp.parseUrl(mContext, url, mWebView);
                return true;
            }
        }

        return judgeScheme(url);
    }

    /**
     * The coupon list page, for the scheme's query, in this web view.
     */
    @Override
    protected void onPopinfoCouponScheme(Uri uri) {
        mWebView.loadUrl(Memory.getUrlCuponList() + "&" + uri.getQuery());
    }

    /**
     * The point page, for the scheme's query, in this web view.
     */
    @Override
    protected void onPopinfoPointScheme(Uri uri) {
        mWebView.loadUrl(Memory.getUrlPointIndex() + "?" + uri.getQuery());
    }

    /**
     * The shop's log-in page for the linkage, in this web view.
     */
    @Override
    protected void onGdsLoginScheme(String schemeUrl) {
        mWebView.loadUrl(Memory.apiRly1010_getGDSLogin(mContext));
    }

    /**
     * Googleストアレビュー促進ダイアログ表示
     */
    private void onOpenReviewDialogScheme() {
        ReviewPromotionDialogFragment.newInstance(mActivity)
                .show(mActivity.getSupportFragmentManager(), GuSchemesWebView.class.getSimpleName());
    }
}
