/*
 * Hosts a single web page in a WebView that is configured in setCreateCommands and loaded from the
 * "URL" intent extra, unless the app's custom scheme handler consumes that URL first. Every later
 * navigation passes through MyWebViewClient, which can open the system browser, block a
 * location-based page, record analytics, or hand the URL to the scheme handler. The chrome client
 * asks the user before granting geolocation and opens an image picker for file inputs. Pending
 * upload callbacks and scan results come back through onActivityResult. Shared flags for first
 * load, load completion and YouTube playback decide how the page reacts to pause and to scan
 * results.
 */
package com.norvovel.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.UriMatcher;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.caches.Memory;
import com.norvovel.caches.Share;
import com.norvovel.comkicks.Kick_getUserInfo;
import com.norvovel.home.LinkagePopupHelper;
import com.norvovel.models.MembershipViewModel;
import com.norvovel.models.Rly1004Rcv_00_ok;
import com.norvovel.scan.ZxingController;
import com.norvovel.schemes.GuSchemeDefaultListener;
import com.norvovel.schemes.GuSchemesWebView;
import com.norvovel.utilities.AccountRegistryCompleteUrl;
import com.norvovel.utilities.ComUtils;
import com.norvovel.utilities.DialogUtils;
import com.norvovel.utilities.LinkageUrl;
import com.norvovel.utilities.Logger;
import com.norvovel.utilities.SettingsUtils;
import com.norvovel.views.CartBadgeView;

public class SimpleWebActivity extends BaseWebActivityNoTitleBar implements GoogleApiClient.ConnectionCallbacks {

    /**
     * Set by the generated view binding when the layout is bound; null until then.
     */
    @BindView(R.id.webview) WebView mWebView;
    /**
     * Created lazily by setCartItemCount on first use and then reused, so there is one badge per
     * activity.
     */
    CartBadgeView mCartItemCount;

    /**
     * 1 means the pending navigation needs location but device location is off; reset to 0 right
     * after the alert is shown.
     */
    int locationFlg = 0;
    /**
     * True from the initial load until the first navigation reaches onShouldOverrideUrlLoading; a
     * scan result that comes back with no intent finishes the activity while this is still true.
     */
    private boolean isFirstLoading = false;
    private boolean isFinishedLoading = false;
    private boolean isContainYoutube = false;

    /**
     * Kept in a field because SharedPreferences holds its listeners only weakly, so an anonymous
     * listener with no strong reference could be collected and stop firing.
     */
    SharedPreferences.OnSharedPreferenceChangeListener mSharedPreferenceObserver;
    private MembershipViewModel mMembershipViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view model is obtained before super.onCreate, so it is already set if the base setup
        // calls back into this class.
        mMembershipViewModel = ViewModelProviders.of(this).get(MembershipViewModel.class);
        super.onCreate(savedInstanceState);
        // Refreshes the cart badge whenever the "cart_item_count" preference changes; other keys
        // are ignored.
        mSharedPreferenceObserver = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                if ("cart_item_count".equals(key)) {
                    setCartItemCount();
                }
            }
        };
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(mSharedPreferenceObserver);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the listener cannot fire on a destroyed activity.
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(mSharedPreferenceObserver);
        super.onDestroy();
    }

    @Override
    protected String getIsMenuType() {
        return getIntent().getStringExtra("isMenuType");
    }

    @Override
    protected int getThemeType() {
        // Falls back to theme type 2 when the caller passes no "themeType" extra.
        return getIntent().getIntExtra("themeType", 2);
    }

    @Override
    protected Boolean isShownHeader() {
        // The header is shown unless the caller explicitly passes false.
        return getIntent().getBooleanExtra("isShownHeader", true);
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // -1 clears any pending bottom-tab switch; changeCurrentTab sets it again before
        // finishing.
        Share.setChangeCurrentBottomTabPage(-1);
        isContainYoutube = false;
        isFinishedLoading = false;
    }

    @Override
    protected void setCreateCommands(Bundle savedInstanceState) {

        // Without a network, only the alert is shown: no page is loaded and the close and cart
        // buttons are not initialised.
        if (!ComUtils.isNetworkConnected(this)) {
            DialogUtils.ShowAlert_OK(this, "", getResources().getString(R.string.no_network_alert));
            return;
        }
        Share.setIsUpdatedUser(false);

        setCartItemCount();

        // Remote WebView debugging follows the logger's debug switch.
        WebView.setWebContentsDebuggingEnabled(Logger.logDebug);

        mWebView.getSettings().setJavaScriptEnabled(true);

        setWebViewForOld();

        WebSettings webSetting = mWebView.getSettings();
        webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); // httpsの中のhttpはスクリプトを読み込まない。

        webSetting.setLoadWithOverviewMode(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setDomStorageEnabled(true);
        // Geolocation also needs the chrome client's prompt below; this setting alone grants no
        // location.
        webSetting.setGeolocationEnabled(true);
        webSetting.setBuiltInZoomControls(true);

        webSetting.setDisplayZoomControls(false);
        webSetting.setSupportZoom(true);

        // Lets media start without a tap, for example embedded video that autoplays.
        webSetting.setMediaPlaybackRequiresUserGesture(false);

        mWebView.setWebViewClient(new MyWebViewClient());

        mWebView.setWebChromeClient(new AwesomeWebChromeClient() {

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                Logger.d(origin);
                // The user decides each time: the third invoke argument (retain) is false, so the
                // choice is not remembered and the prompt returns on the next request.
                new AlertDialog.Builder(SimpleWebActivity.this)
                        .setMessage(origin + " が位置情報の利用を求めています。許可しますか？")
                        .setCancelable(false)
                        .setPositiveButton("許可", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton("許可しない", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
            }

        });

        // Set before loading so that a scan result arriving before any navigation finishes the
        // activity.
        isFirstLoading = true;
        Logger.d("url:" + getIntent().getStringExtra("URL"));
        mFirstLoadingUri = Uri.parse(getIntent().getStringExtra("URL"));

        String url = "";
        url = getIntent().getStringExtra("URL");
        // A URL consumed by the custom scheme handler is never loaded here; if it is an event or
        // e-commerce webview link, this screen closes at once.
        if (schemeGuJapan(url, true)) {
            if (url.contains("gu-japan://webview/event") || url.contains("gu-japan://webview/eccommerce")) {
                finish();
                Logger.d("WebView閉じる");
            }
        } else {
            mWebView.loadUrl(getIntent().getStringExtra("URL"));
        }

        initClose();
        initCart();
    }

    /**
     * Applies settings only on older platforms: saving form data below O and overlay scrollbars
     * below M.
     */
    private void setWebViewForOld() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mWebView.getSettings().setSaveFormData(true);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mWebView.setVerticalScrollbarOverlay(true);
        }
    }

    public void setCartItemCount() {
        // Does nothing when the subclass hides the cart, so no badge is created for a hidden
        // button.
        if (!isShowCart()) {
            return;
        }

        ImageView actionBarCart = (ImageView) findViewById(R.id.action_bar_cart);
        if (mCartItemCount == null) {
            mCartItemCount = new CartBadgeView(this, actionBarCart);
        }
        mCartItemCount.update();
    }

    @Override
    protected void onUpdateUser() {
        // Clears the flag first so that onBackPressed does not fetch user info a second time.
        Share.setIsUpdatedUser(false);
        getUserInfo();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onBackPressed() {
        // After a user update, Back fetches the user info, and that fetch finishes the activity on
        // success or failure.
        if (Share.isUpdatedUser()) {
            Share.setIsUpdatedUser(false);
            getUserInfo();
            return;
        }

        // With a "from" extra that names the scanner, Back reopens the scan view and keeps this
        // screen; any other "from" value skips super.onBackPressed and only calls
        // finishThemeActivity.
        if (getIntent().getStringExtra("from") != null) {
            if (getIntent().getStringExtra("from").equals(ZxingController.class.getSimpleName())) {
                ZxingController.openScanView(this, ZxingController.DEFAULT_REQUEST_CODE);
                return;
            }
        } else {
            super.onBackPressed();
        }

        this.finishThemeActivity();
    }

    @Override
    public void onConnected(Bundle arg0) {
        Logger.d("onConnected");
    }

    /**
     * Builds a new scheme handler on each call and returns true when it consumed the URL.
     * isFirstLoad tells it whether this is the URL the activity opened with.
     */
    private boolean schemeGuJapan(String url, Boolean isFirstLoad) {
        return new GuSchemesWebView(this, isFirstLoad, mWebView, getIntent().getStringExtra("from"), new GuSchemeDefaultListener() {
            @Override
            public void hideOrShowFotterMenues(Boolean isShow, WebView webView) {
                SimpleWebActivity.this.hideOrShowFotterMenues(isShow, mWebView);
            }

            @Override
            public void callGettingUserInfo() {
                getUserInfo();
                Logger.d("ユーザ情報取得WebView");
            }

            @Override
            public void onCompletedLinkedMileGrant(long grantMile) {
                final Intent completedIntent = LinkagePopupHelper.getLinkageMileIntent(grantMile);
                // Passes the linkage-mile intent back to the caller as this activity's result,
                // together with the result code.
                setResult(2009, completedIntent);
            }

            @Override
            public void changeCurrentTab(int page) {
                Share.setChangeCurrentBottomTabPage(page);
                // getPageOnce hands over a pending member page only once; when there is none, only
                // the bottom tab is switched.
                MembershipViewModel.Page targetPage = mMembershipViewModel.getPageOnce();
                if (targetPage != null) {
                    Share.setChangeCurrentMemberPage(targetPage.getCode());
                }
                finish();
            }

            @Override
            public void backBarcodeView() {
                if (getIntent().getStringExtra("from") != null && getIntent().getStringExtra("from").equals(ZxingController.class.getSimpleName())) {
                    ZxingController.openScanView(SimpleWebActivity.this, ZxingController.DEFAULT_REQUEST_CODE);
                }
            }
        }).schemeGuJapan(url);
    }

    //    アクティビティ結果
    private Uri mFirstLoadingUri;
    /**
     * Only one of these two upload callbacks is pending at a time: openFileInput stores one real
     * callback and null in the other field. The first serves the single-URI openFileChooser forms,
     * the second the array-based onShowFileChooser.
     */
    private ValueCallback<Uri> mFileUploadCallbackFirst;
    private ValueCallback<Uri[]> mFileUploadCallbackSecond;

    protected static final int REQUEST_CODE_FILE_PICKER = 51426;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Each pending upload callback is invoked exactly once and then cleared, whether the
        // picker succeeds or is cancelled.
        if (requestCode == REQUEST_CODE_FILE_PICKER) {
            if (resultCode == RESULT_OK) {
                if (intent != null) {
                    if (mFileUploadCallbackFirst != null) {
                        mFileUploadCallbackFirst.onReceiveValue(intent.getData());
                        mFileUploadCallbackFirst = null;
                    } else if (mFileUploadCallbackSecond != null) {
                        Uri[] dataUris = null;

                        // If the returned data string cannot be parsed, dataUris stays null and
                        // the page receives null, as on cancel.
                        try {
                            dataUris = new Uri[]{Uri.parse(intent.getDataString())};
                        } catch (Exception e) {
                        }

                        mFileUploadCallbackSecond.onReceiveValue(dataUris);
                        mFileUploadCallbackSecond = null;
                    }
                }

            } else {
                // A cancelled or failed pick still answers the page with null, so its file input
                // is released and can be used again.
                if (mFileUploadCallbackFirst != null) {
                    mFileUploadCallbackFirst.onReceiveValue(null);
                    mFileUploadCallbackFirst = null;
                } else if (mFileUploadCallbackSecond != null) {
                    mFileUploadCallbackSecond.onReceiveValue(null);
                    mFileUploadCallbackSecond = null;
                }
            }
        } else if (requestCode == ZxingController.DEFAULT_REQUEST_CODE) {
            // Scan results come back through the ZXing integrator; the contents are handled only
            // when the result intent is present.
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

            Logger.d("Scanned:" + scanResult.getContents());
            Logger.d("ScanFormat:" + scanResult.getFormatName());

            if (intent != null) {
                ZxingController.resultBarcodeQRScan(this, scanResult, intent);
            } else {
                if (isFirstLoading) {
                    finish();
                } else {
                    // A scanner closed with no intent after navigation has started finishes the
                    // activity only when both the contents and the format are null.
                    if (scanResult.getContents() == null && scanResult.getFormatName() == null) {
                        finish();
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Hides the close view on the two coupon list pages and shows it everywhere else. UriMatcher
     * compares only authority and path, so the scheme and any query are ignored; for example
     * ".../coupons/index.html?page=2" still matches GU_COUPONS and hides it.
     */
    private void checkUrlIsCuponList(String url) {

        Uri targetUri = Uri.parse(url);
        Uri guCuponsUri = Uri.parse("https://incentive.example/coupons/index.html");
        Uri guExchangeCuponsUri = Uri.parse("https://incentive.example/exchangeable_coupons/index.html");

        final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        final int GU_COUPONS = 0;
        final int GU_EXCHANGE_COUPONS = 1;

        uriMatcher.addURI(guCuponsUri.getAuthority(), guCuponsUri.getPath(), GU_COUPONS);
        uriMatcher.addURI(guExchangeCuponsUri.getAuthority(), guExchangeCuponsUri.getPath(), GU_EXCHANGE_COUPONS);

        if (uriMatcher.match(targetUri) != UriMatcher.NO_MATCH) {
            findViewById(R.id.actionbar_close).setVisibility(View.GONE);
        } else {
            findViewById(R.id.actionbar_close).setVisibility(View.VISIBLE);
        }

    }

    /**
     * Starts a user-info fetch with the progress display forced on. The activity finishes when the
     * fetch ends, whether it succeeds or fails.
     */
    private void getUserInfo() {

        Kick_getUserInfo.UserInfoListener userInfoListener = new Kick_getUserInfo.UserInfoListener() {
            @Override
            public void success(Rly1004Rcv_00_ok rly1004Rcv_00_ok) {
                finish();
            }

            @Override
            public void failed(String s) {
                finish();
            }
        };

        Share.setForceFlg_showUserInfoProgres();
        String classSimpleName = SimpleWebActivity.class.getSimpleName();
        new Kick_getUserInfo().start(this, classSimpleName, true, userInfoListener);
    }

    /**
     * Default hooks read by initClose and initCart; subclasses override them to show the exit
     * button or hide the cart.
     */
    protected boolean isShowClose() {
        return false;
    }

    protected boolean isShowCart() {
        return true;
    }

    protected class AwesomeWebChromeClient extends WebChromeClient {
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            Logger.d("openFileChooser");
            openFileChooser(uploadMsg, null);
        }

        void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            Logger.d("openFileChooser");
            openFileChooser(uploadMsg, null, null);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            Logger.d("openFileChooser");
            openFileInput(uploadMsg, null);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Logger.d("onShowFileChooser");
            openFileInput(null, filePathCallback);
            return true;
        }

        @SuppressLint("NewApi")
        void openFileInput(final ValueCallback<Uri> fileUploadCallbackFirst, final ValueCallback<Uri[]> fileUploadCallbackSecond) {
            Logger.d("openFileInput");

            // A request that is still pending gets null before it is replaced, so no earlier
            // callback is left waiting when a new picker opens.
            if (mFileUploadCallbackFirst != null) {
                mFileUploadCallbackFirst.onReceiveValue(null);
            }
            mFileUploadCallbackFirst = fileUploadCallbackFirst;

            if (mFileUploadCallbackSecond != null) {
                mFileUploadCallbackSecond.onReceiveValue(null);
            }
            mFileUploadCallbackSecond = fileUploadCallbackSecond;

            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            // The picker offers only images.
            i.setType("image/*");

            startActivityForResult(Intent.createChooser(i, "アップロード"), REQUEST_CODE_FILE_PICKER);
        }
    }

    @Override
    protected void onPauseActivity() {
        // The badge is refreshed only once the WebView has a non-empty URL.
        if (mWebView != null && mWebView.getUrl() != null && mWebView.getUrl().length() > 0) {
            setCartItemCount();
        }
        if (mWebView != null) {
            // The WebView is paused only after a page has finished loading. Pages that played
            // YouTube video also get pauseTimers, which stops JavaScript timers for all WebViews
            // in the process until resumeTimers runs.
            if (isFinishedLoading) {
                mWebView.onPause();
                if (isContainYoutube) {
                    mWebView.pauseTimers();
                    mWebView.onPause();
                    mWebView.pauseTimers();
                }
            }
        }
    }

    @Override
    protected void onResumeActivity() {
        Logger.d("onResumeActivity");
        setCartItemCount();
        if (mWebView != null) {
            // Always resumes the view and its timers, which undoes either path taken in
            // onPauseActivity.
            mWebView.onResume();
            mWebView.resumeTimers();
        }
    }

    public class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A new page starts counted as not loaded and without video until onLoadResource or
            // onPageFinished proves otherwise.
            isFinishedLoading = false;
            isContainYoutube = false;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            // A resource URL that holds both "videoplayback?" and "source=youtube" marks the page
            // as playing YouTube video.
            if (!isContainYoutube && url.contains("videoplayback?") && url.contains("source=youtube")) {
                isContainYoutube = true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.d("onPageFinished:" + url);
            isFinishedLoading = true;
            // When the account-registration completion URL is reached, history is cleared so Back
            // cannot return to the sign-up pages, and the login page is loaded in its place. Any
            // other page updates the cart, is saved as the last page and gets the coupon-page
            // check.
            if (new AccountRegistryCompleteUrl(url).isTargetUrl(mFirstLoadingUri)) {
                mWebView.clearHistory();
                mWebView.loadUrl(Memory.apiRly1010_getGDSLogin(SimpleWebActivity.this));
            } else {
                setCartItemCount();
                Memory.setWebviewLastPage(SimpleWebActivity.this, url);
                checkUrlIsCuponList(url);
            }
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Both shouldOverrideUrlLoading forms pass the URL string to one shared handler, so
            // every platform level takes the same path.
            return onShouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return onShouldOverrideUrlLoading(view, url);
        }

        private boolean onShouldOverrideUrlLoading(WebView view, String url) {
            Logger.d("shouldOverrideUrlLoading:" + url);
            // Any navigation ends the first-load phase and resets the load and video flags for the
            // next page.
            isFirstLoading = false;
            isFinishedLoading = false;
            isContainYoutube = false;

            setCartItemCount();

            Uri refreshedUri = Uri.parse(url);
            String query = refreshedUri.getQuery();
            if (query != null) {
                Logger.d(query);
                if (query.contains("open_target_android=browser")) {
                    Intent i = new Intent(Intent.ACTION_VIEW, refreshedUri);
                    startActivity(i);
                    finish();
                    return true;
                }
            }

            String scheme = refreshedUri.getScheme();

            if ("http".equals(scheme) || "https".equals(scheme)) {
                Gu.sendScreen(SimpleWebActivity.this, url);
            }

            // A URL the scheme handler consumes returns true, so the WebView does not load it
            // itself.
            if (!schemeGuJapan(url, false)) {
                Logger.d("A:" + url);
                // Only the GPS result page of the map search checks the device location setting;
                // with location off, the flag becomes 1.
                if (url.startsWith("http://gu.mapion.co.jp/f/gu_s/result.html?s=gps&")) {
                    Logger.d("B:" + url);
                    if (!SettingsUtils.isGPSSettingOn(SimpleWebActivity.this)) {
                        Logger.d("C:" + url);
                        locationFlg = 1;
                    }
                }
                // With the flag at 1, an alert is shown, the navigation is blocked by returning
                // true, and the flag is reset for the next URL. With 0, the default is used, which
                // lets the WebView load the URL itself.
                if (locationFlg == 1) {
                    Logger.d("D:" + url);
                    DialogUtils.ShowAlert_OK(SimpleWebActivity.this,
                            "設定をご確認ください",
                            "この機能を利用する際には位置情報の取得を設定ください。");
                    locationFlg = 0;
                    return true;
                } else if (locationFlg == 0) {
                    Logger.d("E:" + url);
                    return super.shouldOverrideUrlLoading(view, url);
                }
                Logger.d(url);
                mWebView.loadUrl(url);
            }
            return true;
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            // When LinkageUrl turns the visited URL into a linkage URL (non-null), that URL is
            // loaded next.
            String linkageUrlString = new LinkageUrl(SimpleWebActivity.this, url).toUrlString();
            if (linkageUrlString != null) {
                view.loadUrl(linkageUrlString);
            }
        }
    }

    @OnClick(R.id.action_bar_cart)
    void onClickActionbar_cart_web() {
        // Logs a cart click event before loading the fixed cart link in this same WebView.
        Gu.sendEvent(this, "WEBVIEW", "click", "CART");
        mWebView.loadUrl("https://tracker.adplan7.com/wk/c/r/p?md=962&cp=116147&agr=8844035&kw=33979980");
    }

    public void initCart() {
        ImageView cartView = (ImageView) findViewById(R.id.action_bar_cart);
        // Visibility comes from isShowCart, so subclasses control it without touching the layout.
        cartView.setVisibility(isShowCart() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.action_bar_exit)
    void onClickActionbar_exit() {
        finish();
    }

    public void initClose() {
        ImageView currentCloseView = (ImageView) findViewById(R.id.action_bar_exit);
        currentCloseView.setVisibility(isShowClose() ? View.VISIBLE : View.GONE);
    }

    /**
     * Public entry point for loading a URL into this activity's WebView from outside the class.
     */
    public void loadUrl(String Url) {
        mWebView.loadUrl(Url);
    }

}
