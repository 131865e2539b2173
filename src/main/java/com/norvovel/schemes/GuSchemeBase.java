/*
 * Routes a URL string to the handler for its scheme, authority or path, and judgeScheme reports
 * whether any handler took it. Handlers either ask the GuSchemeDefaultListener to open a page,
 * dialog or view, or write the wanted tab and target URL into the shared Share cache and then call
 * changeCurrentTab. The Share writes always come before that final tab call. Several handlers are
 * protected so a subclass can replace them while keeping the routing. The nested Page class maps
 * screen URLs to bottom-tab, top-tab and member-page values, and the static
 * setScreenDisplayFromParam sets the same kind of tab state from a disp parameter.
 */
package com.norvovel.schemes;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;

import com.norvovel.utilities.GuUtils;
import com.norvovel.Gu;
import com.norvovel.adapters.TopTabAdapter;
import com.norvovel.caches.Memory;
import com.norvovel.caches.Share;
import com.norvovel.models.MembershipViewModel;
import com.norvovel.scan.ZxingController;
import com.norvovel.utilities.Logger;
import com.norvovel.utilities.MyCrashlytics;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import jp.quavalor.popinfo.sdk.PopinfoUiUtils;

/**
 * URLスキームの判定と処理
 */
public class GuSchemeBase {

    /**
     * mContext and mActivity hold the same activity object, set together in the constructor;
     * mContext serves the calls that need only a Context.
     */
    protected Context mContext;
    protected FragmentActivity mActivity;
    /**
     * Callback target for every handler; judgeScheme sets it to null once a URL has been handled.
     */
    protected GuSchemeDefaultListener mListener;

    /**
     * URLスキーム
     */
    private static final String GU_SCHEME = "gu-japan";

    /**
     * QRコード表示スキーム : gu-japan://showQRCodeScanner
     */
    private static final String QRCODEVIEW_OPEN = GU_SCHEME + "://showQRCodeScanner";

    /**
     * バーコード表示スキーム : gu-japan://showBarcodeScanner
     */
    private static final String BARCODEVIEW_OPEN = GU_SCHEME + "://showBarcodeScanner";

    /**
     * Googleストアレビュー促進ダイアログ表示 : gu-japan://showReviewDialog
     */
    private static final String OPEN_REVIEW_DIALOG = GU_SCHEME + "://showReviewDialog";

    /**
     * 位置情報設定 : gu-japan://location/setting
     */
    private static final String LOCATION_SETTING = GU_SCHEME + "://location/setting";

    /**
     * PUSH設定 : gu-japan://push/setting
     */
    private static final String PUSH_SETTING = GU_SCHEME + "://push/setting";

    /**
     * GDSログイン : gu-japan://gds/login
     */
    private static final String GDS_LOGIN = GU_SCHEME + "://gds/login";

    /**
     * URLスキームTOP
     */
    private static final String URL_TOP = GU_SCHEME + "://";

    /**
     * URLスキームニュース
     */
    private static final String URL_NEWS = GU_SCHEME + "://news";

    /**
     * URLスキーム 商品一覧
     */
    private static final String URL_CATEGORY = GU_SCHEME + "://search";

    /**
     * URLスキーム お気に入り
     */
    private static final String URL_FAVORITE = GU_SCHEME + "://wishlist";

    /**
     * URLスキーム お知らせ
     */
    private static final String URL_MESSAGE = GU_SCHEME + "://message";

    /**
     * URLスキーム マイページ
     */
    private static final String URL_MY_PAGE = GU_SCHEME + "://mypage";

    /**
     * URLスキーム ポイントページTOP
     */
    private static final String URL_POINT = GU_SCHEME + "://point";

    /**
     * URLスキーム 会員情報
     */
    private static final String URL_MEMBER = GU_SCHEME + "://member";

    /**
     * URLスキーム MILE予定履歴
     */
    private static final String URL_MILE_HISTORY = GU_SCHEME + "://mileHistory";

    /**
     * URLスキーム WebViewに値を渡す
     */
    static final String WEBVIEW_REOPEN = GU_SCHEME + "://?url=";
    static final String WEBVIEW_REOPEN_URL_DECODE = GU_SCHEME + "://?url_encoded=";
    private static final String WEBVIEW_SEARCH = URL_CATEGORY + "?url=";
    private static final String WEBVIEW_SEARCH_DECODE = URL_CATEGORY + "?url_encoded=";
    private static final String WEBVIEW_NEWS = URL_NEWS + "?url=";
    private static final String WEBVIEW_NEWS_DECODE = URL_NEWS + "?url_encoded=";
    private static final String WEBVIEW_MESSAGE = URL_MESSAGE + "?url=";
    private static final String WEBVIEW_MESSAGE_DECODE = URL_MESSAGE + "?url_encoded=";

    /**
     * URLスキーム GoogleAnalaytics EventTrack送信
     */
    private static final String WEBVIEW_GA_EVENT = GU_SCHEME + "://webview/";

    //# Parameter key
    private static final String DISP_TOP_ONLINESTORE = "disp=top_onlinestore";
    /**
     * setScreenDisplayFromParam searches for these disp values as plain substrings, in declaration
     * order, and the first hit wins.
     */
    private static final String DISP_TOP_NEWS = "disp=top_news";
    private static final String DISP_TOP_VIEWHISTORY = "disp=top_viewhistory";
    private static final String DISP_TOP_RECOMMEND = "disp=top_recommend";
    private static final String DISP_SEARCH = "disp=search";
    private static final String DISP_FAVORITE = "disp=favorite";
    private static final String DISP_MESSAGE = "disp=message";
    private static final String DISP_MEMBER = "disp=member";

    /**
     * Constructor
     */
    public GuSchemeBase(FragmentActivity activity, GuSchemeDefaultListener listener) {
        mListener = listener;
        mActivity = activity;
        mContext = activity;
    }

    /**
     * WebViewからの遷移URLの判定と対応するメソッドの読み込み
     *
     * @return true:URLスキーム対応メソッドが存在した、false:存在していない
     */
    public boolean judgeScheme(String schemeUrl) {

        // The scheme, authority and first path segment are read once here and shared by the
        // branches below; firstSegment stays empty when the URI has no path, so its equals tests
        // simply fail.
        Uri uri = Uri.parse(schemeUrl);
        String scheme = uri.getScheme();
        String authority = uri.getAuthority();
        String firstSegment = "";
        List<String> pathSegmentList = uri.getPathSegments();
        if (pathSegmentList.size() > 0) {

            //# Pathに置かれたURLスキーム解析用ワードの切り出し
            firstSegment = pathSegmentList.get(0);

        }

        //# URIスキーム判別とメソッドの呼び出し
        if (GU_SCHEME.equals(scheme)) {

            //■カスタムスキーム)画面表示切り替え
            if ("gu-japan://".equals(schemeUrl) || "gu-japan://news".equals(schemeUrl) || "gu-japan://search".equals(schemeUrl) ||
                    "gu-japan://wishlist".equals(schemeUrl) || "gu-japan://message".equals(schemeUrl) || schemeUrl.startsWith("gu-japan://mypage") ||
                    schemeUrl.startsWith("gu-japan://point") || schemeUrl.startsWith("gu-japan://member") ||
                    schemeUrl.startsWith("gu-japan://mileHistory")) {
                onScreenDisplayScheme(schemeUrl);

            //■カスタムスキーム)クーポン一覧
            } else if ((authority.equals("jp.popinfo.coupon") || authority.equals("jp.popinfo")) && firstSegment.equals("coupons")) {
                // Coupon URLs under either authority with coupons as first segment are handed to
                // the in-app web view unchanged.
                onPopinfoCouponScheme(uri);

            } else if (authority.equals("jp.popinfo.point")) {
                onPopinfoPointScheme(uri);

            } else if (schemeUrl.equals(LOCATION_SETTING) || schemeUrl.equals(PUSH_SETTING)) {
                onPopinfoSettingScheme();

            } else if (schemeUrl.contains(OPEN_REVIEW_DIALOG)) {
                mListener.openReviewDialog();

            } else if (schemeUrl.contains(BARCODEVIEW_OPEN) || schemeUrl.contains(QRCODEVIEW_OPEN)) {

                //# 遷移元ページをログ送信
                MyCrashlytics.sendSchemeLog(
                        "CustomScheme:" + schemeUrl
                                + " from:" + Memory.getWebviewLastPage(mContext));

                onBarcodeScanScheme(schemeUrl);

            } else if (authority.equals("contact") && firstSegment.equals("gu-app")) {
                onSendInquiryMailScheme();

            } else if (schemeUrl.equals(GDS_LOGIN) || uri.equals(Uri.parse(Memory.apiRly1010_getGDSLogin(mContext)))) {
                // Matches either the fixed login scheme URL or the login URL held in Memory,
                // compared as parsed URIs; because this sits inside the gu-japan branch, the
                // stored URL can only match when it uses that scheme too.
                onGdsLoginScheme(schemeUrl);

            } else if (uri.equals(Uri.parse("https://www.store.example/jp/ja/account/registry"))) {
                mListener.openUrlLinkage(uri.toString(),null);

            } else if (schemeUrl.contains(WEBVIEW_GA_EVENT)) {
                onSendWebViewGaEventScheme(uri, firstSegment);

            } else if (uri.toString().contains(WEBVIEW_REOPEN)) {
                // The plain and encoded prefixes differ right after url, so neither test matches
                // the other's URLs.
                onWebViewReOpenScheme(uri);

            } else if (uri.toString().contains(WEBVIEW_REOPEN_URL_DECODE)) {
                onWebViewReOpenDecodeScheme(uri);

            } else if (schemeUrl.contains(WEBVIEW_SEARCH)) {
                onOpenUrlSearchPageScheme(schemeUrl);

            } else if (schemeUrl.contains(WEBVIEW_SEARCH_DECODE)) {
                onOpenUrlDecodeSearchPageScheme(schemeUrl);

            } else if (schemeUrl.contains(WEBVIEW_NEWS)) {
                onOpenUrlNewsPageScheme(schemeUrl);

            } else if (schemeUrl.contains(WEBVIEW_NEWS_DECODE)) {
                onOpenUrlDecodeNewsPageScheme(schemeUrl);

            } else if (schemeUrl.contains(WEBVIEW_MESSAGE)) {
                onOpenUrlMessagePageScheme(schemeUrl);

            } else if (schemeUrl.contains(WEBVIEW_MESSAGE_DECODE)) {
                onOpenUrlDecodeMessagePageScheme(schemeUrl);

            } else {
                // A gu-japan URL of no known form returns false and leaves mListener set.
                return false;
            }

        } else if (scheme.equals("native")) {
            onNativeScheme(schemeUrl);

        } else if (scheme.equals("http") || scheme.equals("https")) {
            onHttpScheme(schemeUrl);

        } else if (scheme.equals("tel")) {
            onTelScheme(uri);

        } else if (scheme.equals("mailto")) {
            onMailScheme(schemeUrl);

        } else if (uri.toString().indexOf("jp.naver.line.android") > -1) {
            // Matched on the whole URI text, so any scheme not caught above counts when the text
            // contains this package name.
            onLineScheme(schemeUrl);

        } else {
            return false;
        }

        // Reached only after some handler ran; each false return above skips it.
        if (null != mListener) {
            mListener = null;
        }

        return true;
    }

    ////////////////////////////////////////////////// 画面遷移
    private void onScreenDisplayScheme(String schemeUrl) {
        // The URLs routed here are the same ones Page.parse recognises, so the null and UNMATCH
        // checks are guards rather than expected paths.
        Page page = Page.parse(schemeUrl);
        if (page == null) {
            return;
        }

        int bottom = page.getBottomPage();
        if (bottom == Page.UNMATCH) {
            return;
        }

        Share.setChangeCurrentBottomTabPage(bottom);

        TopTabAdapter.TabType top = page.getTopPage();
        if (top != null) {
            Share.setChangeCurrentTopTabPage(top);
        }

        MembershipViewModel.Page member = page.getMemberPage();
        if (member != null) {
            setChangeCurrentMemberPage(member);
        }

        mListener.changeCurrentTab(bottom);
    }

    private void setChangeCurrentMemberPage(MembershipViewModel.Page member) {
        // The view model is scoped to the activity, so anything that gets MembershipViewModel from
        // the same activity sees the page set here.
        MembershipViewModel model = ViewModelProviders.of(mActivity).get(MembershipViewModel.class);
        model.setPage(member);
    }

    //////////////////////////////////////////// クーポン表示

    /**
     * PopinfoクーポンSchemeを処理
     */
    protected void onPopinfoCouponScheme(Uri uri) {
        // The log joins the stored coupon URL with this URI's query, but the web view is opened
        // with the original scheme URI.
        Logger.d(Memory.getUrlCuponList() + "&" + uri.getQuery());
        mListener.openIntWebView(uri.toString(), null);
    }

    //////////////////////////////////////////// point表示
    /**
     * PopinfoポイントSchemeを処理
     */
    protected void onPopinfoPointScheme(Uri uri) {
        Logger.d(Memory.getUrlPointIndex() + "?" + uri.getQuery());
        mListener.openIntWebView(uri.toString(), null);
    }

    //////////////////////////////////////////// popinfo設定
    protected void onPopinfoSettingScheme() {
        PopinfoUiUtils.showPopinfoSettings(mContext);
    }

    //////////////////////////////////////////// スキャン
    //■カスタムスキーム)QRコードスキャンView表示リクエスト
    //■カスタムスキーム)バーコードスキャンView表示リクエスト
    protected void onBarcodeScanScheme(String schemeUrl) {
        // schemeUrl is not used; the scanner opens straight from the activity with the default
        // request code, and GuSchemeSplash replaces this handler.
        ZxingController.openScanView(mActivity, ZxingController.DEFAULT_REQUEST_CODE);
    }

    //////////////////////////////////////////// Webview or ブラウザ
    protected void onNativeScheme(String schemeUrl) {
        // native: URLs go to the in-app web view with no isGuURL check, unlike the http and https
        // ones below.
        mListener.openIntWebView(schemeUrl, null);
    }

    //■http/https 通信
    private void onHttpScheme(String schemeUrl) {
        // A URL that isGuURL rejects is reported as no hit, yet judgeScheme still returns true for
        // it.
        if (!GuUtils.isGuURL(schemeUrl)) {
            mListener.noHitScheme();
            return;
        }
        mListener.openIntWebView(schemeUrl, null);
    }

    //////////////////////////////////////////// 外部アプリ

    //# 電話
    private void onTelScheme(Uri telNumberUrl) {
        GuUtils.KickTel(mContext, telNumberUrl);
    }

    //# メール
    private void onMailScheme(String url) {
        GuUtils.sendInquiryMail(mContext, url);
    }

    //# LINE
    private void onLineScheme(String urlLine) {
        GuUtils.openLine(mContext, urlLine);
    }

    /**
     * インナーブラウザでのお問い合わせメール送信
     */
    protected void onSendInquiryMailScheme() {
        mListener.sendInquiryMail();
    }

    /**
     * GDSログイン
     */
    protected void onGdsLoginScheme(String schemeUrl) {
        // These parameter names are passed to the listener together with the login URL.
        String[] queryParams = {"isMenuType", "disable_browser"};
        mListener.openIntWebView(schemeUrl, queryParams);
    }

    /**
     * WebViewからActivityへのGA EventTrack送信
     *
     * @param uri
     * @param firstSegment
     */
    protected void onSendWebViewGaEventScheme(Uri uri, String firstSegment) {
        if (firstSegment.equals("event")) {
            Logger.d("SendEvent:" + uri.toString());
            Gu.sendEventWithCategory(mContext, uri.getQuery());

        } else if (firstSegment.equals("eccommerce")) {
            Logger.d("SendEccommerce:" + uri.toString());
            Gu.sendEcommerce(mContext, uri.getQuery());

        }
    }

    //################################################ WebView再オープン
    protected void onWebViewReOpenScheme(Uri uri) {
        Logger.d("WEBVIEW_REOPEN");
        String url = uri.toString().replace(WEBVIEW_REOPEN, "");//先頭スキーム部削除
        if (!GuUtils.isGuURL(url)) {
            mListener.noHitScheme();
            return;
        }

        //# 外部ブラウザ判定
        if (isOpenTargetBrowser(uri)) {
            mListener.openExtWebView(url);
            return;
        }

        //# 自動開きパス
        Share.setChangeCurrentTopTabPage(TopTabAdapter.TabType.ONLINE_STORE);
        // Otherwise the target is set as a forced load for the online-store top tab on bottom tab
        // 0, then tab 0 is shown.
        Share.setChangeCurrentBottomTabPage(0);
        Share.setWebFragmentForceLoadURL(url);

        mListener.changeCurrentTab(0);
    }

    /**
     * URLエンコードWEBVEW_REOPEN
     *
     * @param uri
     */
    protected void onWebViewReOpenDecodeScheme(Uri uri) {
        //# URL内のコンバート+外部ブラウザ判定
        String convert = uri.toString().replace(WEBVIEW_REOPEN_URL_DECODE, "");//先頭スキーム部削除
        // A malformed escape makes decodeURL return null, which is reported as no hit.
        String urlString = decodeURL(convert);
        if (urlString == null) {
            mListener.noHitScheme();
            return;
        }
        //# 外部ブラウザ判定
        Uri reOpenUri = Uri.parse(urlString);
        // Unlike the plain variant, the browser test below reads the query of the decoded target
        // URL.
        if (!GuUtils.isGuURL(reOpenUri.toString())) {
            mListener.noHitScheme();
            return;
        }

        if (isOpenTargetBrowser(reOpenUri)) {
            mListener.openExtWebView(reOpenUri.toString());
            return;
        }

        //# 自動開きパス
        Share.setChangeCurrentTopTabPage(TopTabAdapter.TabType.ONLINE_STORE);
        Share.setChangeCurrentBottomTabPage(0);
        Share.setWebFragmentForceLoadURL(reOpenUri.toString());

        mListener.changeCurrentTab(0);
    }


    //################################################ WEBVIEW_SEARCH

    /**
     * 商品一覧 WebViewでURLを開く判別スキーム
     */
    private void onOpenUrlSearchPageScheme(String schemeUrl) {

        String searchUrl = schemeUrl.replace(WEBVIEW_SEARCH, "");//先頭スキーム部削除
        if (!GuUtils.isGuURL(searchUrl)) {
            mListener.noHitScheme();
            return;
        }
        //# 自動開きパス
        Share.setChangeCurrentBottomTabPage(1);
        // The stored web view bundle for tab 1 is set to null alongside the forced URL; the news
        // and message handlers do not touch their bundles.
        Share.setWebViewBundle(1, null);
        Share.setWebFragmentForceLoadURL(searchUrl);

        mListener.changeCurrentTab(1);

    }

    /**
     * URLコンバートSEARCH
     *
     * @param schemeUrl
     */
    private void onOpenUrlDecodeSearchPageScheme(String schemeUrl) {

        //# URL内のコンバート+外部ブラウザ判定
        String convert = schemeUrl.replace(WEBVIEW_SEARCH_DECODE, "");//先頭スキーム部削除
        // Same flow as the plain search handler with a decoding step first; neither search handler
        // has a browser test.
        String urlString = decodeURL(convert);
        if (urlString == null) {
            mListener.noHitScheme();
            return;
        }
        //# 外部ブラウザ判定
        Uri reOpenUri = Uri.parse(urlString);
        if (!GuUtils.isGuURL(reOpenUri.toString())) {
            mListener.noHitScheme();
            return;
        }

        //# 自動開きパス
        Share.setChangeCurrentBottomTabPage(1);
        Share.setWebViewBundle(1, null);
        Share.setWebFragmentForceLoadURL(reOpenUri.toString());

        mListener.changeCurrentTab(1);

    }


    //################################################ WEBVIEW_NEWS
    /**
     * ニュース画面 WebViewでURLを開く判別スキーム
     */
    private void onOpenUrlNewsPageScheme(String schemeUrl) {

        // News targets open on bottom tab 0 with the NEWS top tab selected.
        String newsUrl = schemeUrl.replace(WEBVIEW_NEWS, "");//先頭のスキーム部分を削除

        if (!GuUtils.isGuURL(newsUrl)) {
            mListener.noHitScheme();
            return;
        }
        //# 自動開きパス
        Share.setChangeCurrentBottomTabPage(0);
        Share.setChangeCurrentTopTabPage(TopTabAdapter.TabType.NEWS);
        Share.setWebFragmentForceLoadURL(newsUrl);

        mListener.changeCurrentTab(0);

    }

    /**
     * URLコンバートNEWS
     *
     * @param schemeUrl
     */
    private void onOpenUrlDecodeNewsPageScheme(String schemeUrl) {

        //# URL内のコンバート+外部ブラウザ判定
        String convert = schemeUrl.replace(WEBVIEW_NEWS_DECODE, "");//先頭スキーム部削除
        // Same as the plain news handler, with decoding first and null reported as no hit.
        String urlString = decodeURL(convert);
        if (urlString == null) {
            mListener.noHitScheme();
            return;
        }
        //# 外部ブラウザ判定
        Uri reOpenUri = Uri.parse(urlString);
        if (!GuUtils.isGuURL(reOpenUri.toString())) {
            mListener.noHitScheme();
            return;
        }

        //# 自動開きパス
        Share.setChangeCurrentBottomTabPage(0);
        Share.setChangeCurrentTopTabPage(TopTabAdapter.TabType.NEWS);
        Share.setWebFragmentForceLoadURL(reOpenUri.toString());


        mListener.changeCurrentTab(0);
    }

    /**
     * お知らせページ WebViewでURLを開く判別スキーム
     */
    private void onOpenUrlMessagePageScheme(String schemeUrl) {
        // Message targets open on bottom tab 3; no top tab or bundle is set for this tab.
        String currentMessageUrl = schemeUrl.replace(WEBVIEW_MESSAGE, "");//先頭のスキーム部分を削除

        if (!GuUtils.isGuURL(currentMessageUrl)) {
            mListener.noHitScheme();
            return;
        }

        //# 自動開きパス
        Share.setChangeCurrentBottomTabPage(3);
        Share.setWebFragmentForceLoadURL(currentMessageUrl);

        mListener.changeCurrentTab(3);
    }

    /**
     * URLコンバートMESSAGE
     *
     * @param schemeUrl
     */
    private void onOpenUrlDecodeMessagePageScheme(String schemeUrl) {

        //# URL内のコンバート+外部ブラウザ判定
        String convert = schemeUrl.replace(WEBVIEW_MESSAGE_DECODE, "");//先頭スキーム部削除
        // Same as the plain message handler, with decoding first and null reported as no hit.
        String urlString = decodeURL(convert);
        if (urlString == null) {
            mListener.noHitScheme();
            return;
        }
        //# 外部ブラウザ判定
        Uri reOpenUri = Uri.parse(urlString);
        if (!GuUtils.isGuURL(reOpenUri.toString())) {
            mListener.noHitScheme();
            return;
        }

        //# 自動開きパス
        Share.setChangeCurrentBottomTabPage(3);
        Share.setWebFragmentForceLoadURL(reOpenUri.toString());

        mListener.changeCurrentTab(3);
    }

    //################################################　共通メソッド
    private String decodeURL(String convert) {
        // Shared by the four _encoded handlers; each treats a null result as no hit.
        String decodeUrl;
        try {
            // URLDecoder also turns "+" into a space. UTF-8 is always supported, so the first catch
            // only guards the checked exception; an invalid escape sequence gives null.
            decodeUrl = URLDecoder.decode(convert, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            Logger.e("decodeURL", e1);
            return null;
        } catch (IllegalArgumentException e2) {
            Logger.e("decodeURL", e2);
            return null;
        }
        return decodeUrl;
    }

    /**
     * 外部ブラウザorウェブビューのどちらで開くかを判定する
     */
    private boolean isOpenTargetBrowser(Uri urlUri) {
        // Returns true only when the query contains open_target_android=browser; a null URI or one
        // with no query opens in the app. The test is a substring match, so
        // x_open_target_android=browser also counts.
        if (urlUri == null) {
            return false;
        }
        if (urlUri.getQuery() == null) {
            return false;
        }

        if (urlUri.getQuery().contains("open_target_android=browser")) {
            return true;
        }

        return false;
    }

    ////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////
    //URLパラメータから表示タブを設定する
    public static void setScreenDisplayFromParam(String url) {
        // Unlike the instance handlers, this is static and only writes Share state; it does not
        // call a listener or switch tabs. A URL with both disp=search and disp=member selects tab
        // 1, and one with no known disp value falls back to bottom tab 0 with the online-store top
        // tab.
        Logger.d("setScreenDisplayFromParam:url=" + url);
        if (url.contains(DISP_TOP_ONLINESTORE)) {
            Share.setChangeCurrentBottomTabPage(0);
            Share.setChangeCurrentTopTabPage(TopTabAdapter.TabType.ONLINE_STORE);

        } else if (url.contains(DISP_TOP_NEWS)) {
            Share.setChangeCurrentBottomTabPage(0);
            Share.setChangeCurrentTopTabPage(TopTabAdapter.TabType.NEWS);

        } else if (url.contains(DISP_TOP_VIEWHISTORY)) {
            Share.setChangeCurrentBottomTabPage(0);
            Share.setChangeCurrentTopTabPage(TopTabAdapter.TabType.BROWSING_HISTORY);

        } else if (url.contains(DISP_TOP_RECOMMEND)) {
            Share.setChangeCurrentBottomTabPage(0);
            Share.setChangeCurrentTopTabPage(TopTabAdapter.TabType.RECOMMEND);

        } else if (url.contains(DISP_SEARCH)) {
            Share.setChangeCurrentBottomTabPage(1);

        } else if (url.contains(DISP_FAVORITE)) {
            Share.setChangeCurrentBottomTabPage(2);

        } else if (url.contains(DISP_MESSAGE)) {
            Share.setChangeCurrentBottomTabPage(3);

        } else if (url.contains(DISP_MEMBER)) {
            Share.setChangeCurrentBottomTabPage(4);

        } else {
            Logger.d("setScreenDisplayFromParam:param no match");
            Share.setChangeCurrentBottomTabPage(0);
            Share.setChangeCurrentTopTabPage(TopTabAdapter.TabType.ONLINE_STORE);
        }
    }

    static class Page {
        static final int UNMATCH = -1;

        private int mBottom = UNMATCH;
        private TopTabAdapter.TabType mTop = null;
        private MembershipViewModel.Page mMember = null;

        static Page parse(String schemeUrl) {
            if (schemeUrl == null) {
                return null;
            }

            Page page = new Page();

            if ("gu-japan://".equals(schemeUrl)) {
                page.mBottom = 0;
                page.mTop = TopTabAdapter.TabType.ONLINE_STORE;

            } else if ("gu-japan://news".equals(schemeUrl)) {
                page.mBottom = 0;
                page.mTop = TopTabAdapter.TabType.NEWS;

            } else if ("gu-japan://search".equals(schemeUrl)) {
                page.mBottom = 1;

            } else if ("gu-japan://wishlist".equals(schemeUrl)) {
                page.mBottom = 2;

            } else if ("gu-japan://message".equals(schemeUrl)) {
                page.mBottom = 3;

            } else if (schemeUrl.startsWith("gu-japan://mypage") || schemeUrl.startsWith("gu-japan://point") ||
                    schemeUrl.startsWith("gu-japan://member")) {
                // mypage, point and member prefixes all open the same membership page on bottom
                // tab 4.
                page.mBottom = 4;
                page.mMember = MembershipViewModel.Page.MEMBERSHIP;

            } else if (schemeUrl.startsWith("gu-japan://mileHistory")) {
                page.mBottom = 4;
                page.mMember = MembershipViewModel.Page.MILE_HISTORY;

            }

            return page;
        }

        int getBottomPage() {
            return mBottom;
        }

        TopTabAdapter.TabType getTopPage() {
            return mTop;
        }

        MembershipViewModel.Page getMemberPage() {
            return mMember;
        }
    }
}
