/*
 * Hosts a pull-to-refresh web view for a top tab nested in a TopFragment, with a department menu
 * bar (choices 0, 1 and 2) that slides away as the page scrolls and opens as an animated list.
 * settingsOnActivityCreated wires the chrome and page clients, the refresh gesture and cookies,
 * then starts the first load. Page callbacks then update shared flags (isPageCommit,
 * isLoadingError, isFinishedLoading and others) that decide whether the page or the network error
 * frame is shown; a one-minute timeout runnable turns a stalled load into an error. The chosen
 * department lives in a shared WMKViewModel and is mirrored into an activeDptId cookie that
 * getWmkType reads back. When the user-info term has passed, loads are parked in behindLoadUrl
 * while the parent fetches user info, to be played by loadBehindUrl or answered by
 * failedGetUserInfo.
 */
package com.norvovel.fragments;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.activities.MainActivity;
import com.norvovel.caches.Memory;
import com.norvovel.caches.Share;
import com.norvovel.models.HeaderViewModel;
import com.norvovel.models.TopPagerWebViewModel;
import com.norvovel.models.WMKViewModel;
import com.norvovel.schemes.GuSchemeDefaultListener;
import com.norvovel.schemes.GuSchemesWebView;
import com.norvovel.utilities.DialogUtils;
import com.norvovel.utilities.Logger;
import com.norvovel.utilities.ReviewPromoteUtils;
import com.norvovel.utilities.SettingsUtils;
import com.norvovel.views.CustomSwipeRefreshLayout;
import com.norvovel.views.GuWebView;
import com.norvovel.views.WmkChoiceView;

/**
 * Implements the refresh layout's scroll-up callback so the pull-to-refresh gesture only starts
 * when the page is scrolled to its top.
 */
public class TopPagerWebFragment extends BaseFragment implements CustomSwipeRefreshLayout.CanChildScrollUpCallback {
    /**
     * Assigned in settingsOnActivityCreated; setCookies and getCookie dereference it, so neither
     * may run before that point.
     */
    CookieManager cookieManager;
    @BindView(R.id.guWebView)
    GuWebView webView;
    @BindView(R.id.pull_to_refresh)
    CustomSwipeRefreshLayout refreshLayout;
    @BindView(R.id.group_top_wmk_menu)
    LinearLayout wmkTabGroup;
    @BindView(R.id.top_wmk_menu)
    ConstraintLayout wmkMenu;
    @BindView(R.id.top_wmk_menu_name)
    ImageView selectedWmk;
    @BindView(R.id.top_wmk_menu_expand)
    ImageView expandState;
    @BindView(R.id.shadow_top_tab_bottom)
    LinearLayout topTabBottomShadow;
    @BindView(R.id.divider_top_tab_bottom)
    View topTabBottomSeparator;
    @BindView(R.id.top_wmk_menu_list)
    LinearLayout wmkList;
    @BindView(R.id.overlay_background)
    View overlayBackground;
    @BindView(R.id.wmk_menu_women)
    WmkChoiceView wmkWomen;
    @BindView(R.id.wmk_menu_men)
    WmkChoiceView wmkMen;
    @BindView(R.id.wmk_menu_kids)
    WmkChoiceView wmkKids;
    @BindView(R.id.frame_network_error)
    ConstraintLayout networkErrorFrame;
    @BindView(R.id.progress_webview)
    ContentLoadingProgressBar progressBar;
    /**
     * Returned by getLoadUrl for every department unless a subclass overrides getLoadUrl; empty
     * here.
     */
    protected String defaultUrl = "";
    /**
     * Department index of the page being loaded, from getMatchBasePath in onPageStarted; -1 means
     * the page is not a department top page.
     */
    protected int currentWmkType = -1;
    /**
     * True while an open or close animation of the department list runs; blocks further animations
     * and department taps until it ends or is cancelled.
     */
    protected boolean animationControlFlg = false;
    /**
     * True when the department list is open; flipped only by the animation listeners.
     */
    private boolean wmkListStateFlg = false;
    protected String ACTION_WMK_WOMEN = "WOMEN";
    protected String ACTION_WMK_MEN = "MEN";
    protected String ACTION_WMK_KIDS = "KIDS";
    /**
     * Set true once a load reaches 100% progress and copied to the parent TopFragment by
     * setFirstLoading.
     */
    public boolean isFirstLoading = false;
    /**
     * True only between onPageFinished and the next page start or navigation; onPause uses it to
     * choose between pausing the page and marking the load as interrupted.
     */
    private boolean isFinishedLoading = false;
    /**
     * Set when a loaded resource looks like YouTube video playback, so onPause also pauses the web
     * view's timers.
     */
    private boolean isContainYoutube = false;
    /**
     * Once the new page has drawn, later errors keep it on screen instead of swapping in the error
     * frame.
     */
    private boolean isPageCommit = false;
    private boolean isLoadingError = false;
    /**
     * Set when onPause lands in the middle of a load, so initReloadUrl knows to reload.
     */
    private boolean isLoadingInterruption = false;
    /**
     * Set by pageTop so history is cleared only after the reloaded department page reaches 100%.
     */
    private boolean isLoadingClearHistory = false;
    private Handler timeoutHandler = new Handler();
    /**
     * Posted with TIMEOUT whenever a load or reload starts here and removed in onPageFinished; if
     * it fires first, the load is stopped and flagged as an error, and the error frame replaces
     * the page only when nothing had been committed yet.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (webView != null) {
                webView.stopLoading();
                if (!isPageCommit) {
                    networkErrorFrame.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                }
                isLoadingError = true;
            }
        }
    };

    /**
     * 1000 ms times 60, so a load that has not finished within one minute is treated as failed.
     */
    private static final long TIMEOUT = 1000 * 60;

    private WMKViewModel mWMKViewModel;

    /**
     * Holds the most recently started menu animation; each open or close builds a new set.
     */
    AnimatorSet set;
    /**
     * Scope of the activeDptId cookie that setCookies writes and getWmkType parses.
     */
    public String COOKIE_URL = "https://www.shop.example/jp/ja";
    int locationFlg = 0;
    /**
     * Current vertical offset of the department bar in pixels: 0 when fully shown, down to minus
     * the menu height minus 3 when hidden.
     */
    int translate = 0;
    /**
     * URL of the previously finished page, compared with the next one to decide on the review
     * prompt.
     */
    private String mLastUrl;
    private HeaderViewModel mHeaderViewModel;
    private TopPagerWebViewModel mTopPagerWebViewModel;

    /**
     * URL held back while the parent fetches user info; loadBehindUrl loads it once and clears it.
     */
    String behindLoadUrl = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Taken from the activity scope so these models are shared with the activity and its other
        // fragments rather than owned by this fragment.
        mWMKViewModel = ViewModelProviders.of(mActivity).get(WMKViewModel.class);
        mTopPagerWebViewModel = ViewModelProviders.of(mActivity).get(TopPagerWebViewModel.class);
        mHeaderViewModel = ViewModelProviders.of(mActivity).get(HeaderViewModel.class);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_top_web;
    }

    @Override
    protected void initVariables(Bundle viewInstance) {
        this.isFirstLoading = false;

        // When the selected department changes through the shared model, the menu highlight and
        // icon follow it.
        mWMKViewModel.setMenuSelectedListener(mActivity, new WMKViewModel.MenuSelectedListener() {
            @Override
            public void onChanged(int wmkType) {
                changeSelectedWmk(wmkType);
            }
        });
        mTopPagerWebViewModel.setFavoriteListShown(false);
    }

    @Override
    protected void initData(Bundle viewInstance) {
        // Wires the retry button inside the network error frame.
        mView.findViewById(R.id.retry_network_error).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickRetryNetwork();
            }
        });
    }

    @Override
    protected void settingsOnActivityCreated() {
        initHeaderViewModel();

        webView.setFragment(this);

        // The web view reports whether its favorite list is shown; the listener set in
        // initTopPagerWebViewModel turns that into disabling pull-to-refresh.
        webView.setOnFavoriteListChangedListener(new GuWebView.OnFavoriteListChangedListener() {
            @Override
            public void onFavoriteListChanged(boolean isShown) {
                mTopPagerWebViewModel.setFavoriteListShown(isShown);
            }
        });

        webView.setWebChromeClient(new AwesomeWebChromeClient() {
            @Override
            public void onGeolocationPermissionsHidePrompt() {
                super.onGeolocationPermissionsHidePrompt();
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {

                Logger.d(origin);
                final String requestOrigin = origin;
                final GeolocationPermissions.Callback permissionCallback = callback;
                new AlertDialog.Builder(mActivity)
                        .setTitle(requestOrigin)
                        .setMessage("位置情報の利用を許可しますか？")
                        .setPositiveButton("許可", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                permissionCallback.invoke(requestOrigin, true, false);
                            }
                        })
                        .setNegativeButton("許可しない", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                permissionCallback.invoke(requestOrigin, false, false);
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                permissionCallback.invoke(requestOrigin, false, false);
                            }
                        })
                        .show();
            }


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // onPageCommitVisible only exists from API 23, so on older devices progress above
                // 70 is used as the moment the page counts as visible and the bar and error frame
                // are updated.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (newProgress > 70) {
                        changeWmkView(view, view.getUrl());
                        isPageCommit = true;

                        if (!isLoadingError) {
                            webView.setVisibility(View.VISIBLE);
                            networkErrorFrame.setVisibility(View.GONE);
                        }
                    }
                }

                // At 100% the load counts as done: first-load flag set, spinner hidden, pending
                // history clear applied and refresh indicator stopped.
                if (newProgress >= 100) {
                    setFirstLoading(true);
                    progressBar.hide();

                    // Clearing only now, after the department page finished, makes it the first
                    // history entry, so back does not return to the page pageTop left.
                    if (isLoadingClearHistory) {
                        isLoadingClearHistory = false;

                        if (webView != null) {
                            webView.clearHistory();
                        }
                    }

                    refreshLayout.setRefreshing(false);
                }

                updateHorizontalProgressBar(newProgress);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Logger.d("onPageStarted:" + url);
                isFinishedLoading = false;
                isContainYoutube = false;
                isLoadingError = false;
                isPageCommit = false;
                setHorizontalProgressBarVisibility(View.VISIBLE);
                currentWmkType = getMatchBasePath(url);

                refreshLayout.setEnabled(currentWmkType != -1);

                if (currentWmkType != -1) {
                    setCookies(COOKIE_URL, "activeDptId=" + setCookieWmkName(currentWmkType) + ";");
                    changeSelectedWmk(currentWmkType);
                }
                changeDisplayToolbar(url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);

                // Only the first matching resource flips the flag; later resources skip the string
                // checks.
                if (!isContainYoutube && url.contains("videoplayback?") && url.contains("source=youtube")) {
                    isContainYoutube = true;
                }
            }

            // Called from API 23 once the new page content is about to draw; from then on errors
            // no longer hide the page.
            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                changeWmkView(view, url);
                Logger.d("onPageCommitVisible:" + url);
                isPageCommit = true;

                if (!isLoadingError) {
                    webView.setVisibility(View.VISIBLE);
                    networkErrorFrame.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.d("PageFinished:" + url);
                setHorizontalProgressBarVisibility(View.GONE);

                // E.g. a previous page containing /checkout/orderreview followed by a page
                // containing /checkout/complete triggers the review prompt.
                if (isShowReviewDialog(getWebViewLastPage(), url)) {
                    showReviewDialog();
                }

                setWebViewLastPage(url);

                timeoutHandler.removeCallbacks(timeoutRunnable);
                isFinishedLoading = true;

                // Older devices have no commit callback, so the page is made visible here as well,
                // unless an error was flagged.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (!isLoadingError) {
                        webView.setVisibility(View.VISIBLE);
                        networkErrorFrame.setVisibility(View.GONE);
                    }
                }

                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Logger.d("old onReceivedError");
                if (!isPageCommit) {
                    networkErrorFrame.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                }
                isLoadingError = true;
            }

            @RequiresApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Logger.d("new onReceivedError");
                // Only main-frame failures count; a failed image or script leaves the page and
                // flags untouched.
                if (request.isForMainFrame()) {
                    if (!isPageCommit) {
                        networkErrorFrame.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.GONE);
                    }
                    isLoadingError = true;
                }
            }

            @RequiresApi(Build.VERSION_CODES.M)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return onShouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return onShouldOverrideUrlLoading(view, url);
            }

            // Returns true when the URL was handled here and the web view must not load it, false
            // to let the web view navigate; order: external-browser query, screen tracking for
            // http(s), app schemes, then the location check.
            private boolean onShouldOverrideUrlLoading(WebView view, String url) {

                Logger.d("shouldOverrideUrlLoading:" + url);
                isFinishedLoading = false;
                isContainYoutube = false;
                setCartItemCount();
                Uri uri = Uri.parse(url);
                String query = uri.getQuery();
                if (query != null) {
                    Logger.d(query);
                    // E.g. a link with the query open_target_android=browser is handed to an
                    // outside app through ACTION_VIEW and the web view stays on its page.
                    if (query.contains("open_target_android=browser")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        return true;
                    }
                }
                String scheme = uri.getScheme();
                if ("http".equals(scheme) || "https".equals(scheme)) {
                    Gu.sendScreen(mActivity, url);
                }
                // schemeGuJapan returning true means the URL was consumed by the scheme handler,
                // so the code falls through to return true.
                if (!TopPagerWebFragment.this.schemeGuJapan(url, false)) {

                    Logger.d("A:" + url);
                    if (url.startsWith("http://storemap.example/f/shop_s/result.html?s=gps&")) {
                        Logger.d("B:" + url);
                        if (!SettingsUtils.isGPSSettingOn(mActivity)) {
                            Logger.d("C:" + url);
                            // locationFlg becomes 1 only for the store map GPS search with GPS
                            // settings off, and is reset to 0 right after the alert, so the last
                            // branch below is never reached by this code.
                            locationFlg = 1;
                        }
                    }
                    // After the alert the navigation is cancelled by returning true, so the page
                    // stays where it was.
                    if (locationFlg == 1) {
                        Logger.d("D:" + url);
                        DialogUtils.ShowAlert_OK(mActivity, "設定をご確認ください", "この機能を利用する際には位置情報の取得を設定ください。");
                        locationFlg = 0;
                        return true;
                    } else if (locationFlg == 0) {
                        Logger.d("E:" + url);

                        // The base WebViewClient returns false here, so the web view loads the URL
                        // itself.
                        return super.shouldOverrideUrlLoading(view, url);
                    } else {
                        Logger.d(url);
                        webView.loadUrl(url);
                    }


                }
                return true;
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                TopPagerWebFragment.this.handleUpdateVisitedHistory((GuWebView) view, url, isReload);
            }
        });

        // Pull to Refresh
        refreshLayout.setCanChildScrollUpCallback(this);
        refreshLayout.setColorSchemeResources(R.color.primary_dark);
        // With the user-info term passed, the current URL is saved for loadBehindUrl and the
        // parent is asked to fetch user info; otherwise the page reloads directly with the timeout
        // armed.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (webView == null) {
                    refreshLayout.setRefreshing(false);
                }

                if (Share.isAbleTermPassed_UserInfo()) {
                    Fragment parentFragment = getParentFragment();
                    // Topリロード
                    behindLoadUrl = webView.getUrl();
                    if (parentFragment instanceof TopFragment) {
                        ((TopFragment) parentFragment).getUserInfo();
                    }
                } else {
                    timeoutHandler.postDelayed(timeoutRunnable, TIMEOUT);
                    webView.reload();
                }
            }
        });

        // Cookies, including third-party ones for this web view, are accepted before any load so
        // the department cookie and site cookies are sent.
        cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        // A stored menu choice wins and rewrites the cookie, e.g. 2 gives activeDptId=girls; -1
        // means nothing stored (or no activity), so the cookie decides and is copied into the
        // model.
        int wmkType = getWMKMenuSelected(-1);
        if (wmkType == -1) {
            wmkType = getWmkType();
            setWMKSelected(wmkType);
        } else {
            setCookies(COOKIE_URL, "activeDptId=" + setCookieWmkName(wmkType) + ";");
        }
        changeSelectedWmk(wmkType);

        // Must follow the cookie setup, because initWebView picks the URL from the cookie through
        // getWmkType.
        initWebView();
        initTopPagerWebViewModel();
    }

    private void initHeaderViewModel() {
        mHeaderViewModel.setCanGoBackChanged(true);
    }

    @Override
    public boolean canSwipeRefreshChildScrollUp() {
        return (webView) != null ? (webView.getScrollY() > 0) : false;
    }

    protected boolean schemeGuJapan(String url, Boolean executeLocalHtml) {
        // Builds a new scheme handler per URL, passing the launching intent's from extra and
        // callbacks for refreshing user info, switching the main tab and running the mobile JS
        // hook; its result is whether the URL was handled.
        return new GuSchemesWebView(mActivity, executeLocalHtml, webView, mActivity.getIntent().getStringExtra("from"), new GuSchemeDefaultListener() {
            @Override
            public void callGettingUserInfo() {
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof TopFragment) {
                    ((TopFragment) parentFragment).getUserInfo();
                    Logger.d("ユーザ情報取得WebView");
                }
            }

            @Override
            public void changeCurrentTab(int tabNum) {
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).setCurrentTab(tabNum);
                }
            }

            @Override
            public void runJSfromMobileJs() {
                TopPagerWebFragment.this.handleRunMobileAppJs();
            }
        }).schemeGuJapan(url);
    }

    protected void changeWmkView(WebView view, String url) {
        changeWmkView(view, url, false);
    }

    /**
     * On a department top page the body is pushed down 42px by script so the bar does not cover
     * content, and the bar is reset to fully shown; elsewhere the bar is hidden and the margin is
     * reset only when always is true, which the two-argument overload never passes.
     */
    protected void changeWmkView(WebView view, String url, boolean always) {
        if (getMatchBasePath(url) != -1) {
            view.loadUrl("javascript:document.body.style.marginTop=\"42px\"; void 0");
            translate = 0;
            setWmkTabScroll(translate);
            wmkTabGroup.setVisibility(View.VISIBLE);
            switchTopTabSeparator(true);
            switchTopTabShadow(false);
        } else {
            if (always) {
                view.loadUrl("javascript:document.body.style.marginTop=\"0px\"; void 0");
            }
            wmkTabGroup.setVisibility(View.GONE);
            switchTopTabSeparator(false);
            switchTopTabShadow(true);
        }
        changePullToRefreshEndTarget();
    }

    protected void switchTopTabSeparator(boolean showFlg) {
        topTabBottomSeparator.setVisibility(showFlg ? View.VISIBLE : View.GONE);
    }

    protected void switchTopTabShadow(boolean showFlg) {
        topTabBottomShadow.setVisibility(showFlg ? View.VISIBLE : View.GONE);
    }

    /**
     * The refresh spinner stops lower while the bar is visible: 106dp versus 64dp, e.g. 318 versus
     * 192 pixels at density 3.0.
     */
    public void changePullToRefreshEndTarget() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        switch (wmkTabGroup.getVisibility()) {
            case View.VISIBLE:
                refreshLayout.setProgressViewEndTarget(false, (int) (106f * dm.density));
                break;
            case View.INVISIBLE:
            case View.GONE:
                refreshLayout.setProgressViewEndTarget(false, (int) (64f * dm.density));
                break;
        }
    }

    /**
     * Called from outside when fetching user info fails; shows the error frame in place of the
     * page and stops both progress indicators.
     */
    public void failedGetUserInfo() {
        progressBar.hide();
        refreshLayout.setRefreshing(false);
        networkErrorFrame.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }

    public void initWebView() {
        changePullToRefreshEndTarget();

        // Any scroll closes an open list at once; translate moves by the scroll delta and is
        // clamped, e.g. with a 120px menu the limit is -123, so scrolling down 50 then 100 gives
        // -50 then -123, hiding the separator.
        webView.setOnScrollListener(new GuWebView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                closeWmkMenuList(0L);

                int endTranslate = wmkMenu.getHeight() + 3;
                translate += (oldt - t);

                if (translate > 0) {
                    translate = 0;
                }

                if (translate < -endTranslate) {
                    translate = -endTranslate;
                }

                setWmkTabScroll(translate);

                if (wmkTabGroup.getVisibility() == View.VISIBLE) {
                    if (translate == -endTranslate) {
                        switchTopTabSeparator(false);
                    } else if (translate != -endTranslate) {
                        switchTopTabSeparator(true);
                    }
                }
            }
        });

        // Either loads the department URL now with the timeout armed, or shows the spinner and
        // parks the URL while the parent fetches user info; with another parent type nothing is
        // loaded here.
        int wmkType = getWmkType();
        if (!Share.isAbleTermPassed_UserInfo()) {
            webView.loadUrl(getLoadUrl(wmkType));
            timeoutHandler.postDelayed(timeoutRunnable, TIMEOUT);
        } else {
            Fragment parentFragment = getParentFragment();
            // Topリロード
            if (parentFragment instanceof TopFragment) {
                progressBar.show();
                behindLoadUrl = getLoadUrl(wmkType);
                ((TopFragment) parentFragment).getUserInfo();
            }
        }
    }

    private void initTopPagerWebViewModel() {
        // While the favorite list is shown, pull-to-refresh is disabled so the gesture does not
        // fight the list.
        mTopPagerWebViewModel.setFavoriteListShownListener(mActivity, new TopPagerWebViewModel.FavoriteListShownListener() {
            @Override
            public void onFavoriteListShownChanged(boolean isShown) {
                refreshLayout.setEnabled(!isShown);
            }
        });
    }

    /**
     * Resumes the web view and reloads only when the last load was cut off by onPause or failed;
     * both flags are cleared first so the reload starts clean.
     */
    public void initReloadUrl() {
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();

            if (isLoadingInterruption || isLoadingError) {
                isLoadingInterruption = false;
                isLoadingError = false;
                webView.reload();
            }
        }
    }

    public void loadBehindUrl() {
        // An empty or null URL makes this a no-op; otherwise the parked URL is loaded once and
        // cleared.
        if (!TextUtils.isEmpty(behindLoadUrl)) {
            webView.loadUrl(behindLoadUrl);
            behindLoadUrl = "";
            timeoutHandler.postDelayed(timeoutRunnable, TIMEOUT);
        }
    }

    private void setWmkTabScroll(int verticalScrollValue) {
        wmkTabGroup.setTranslationY(verticalScrollValue);
    }

    /**
     * Ignores wmkType here; subclasses map each department to its own URL.
     */
    protected String getLoadUrl(int wmkType) {
        return this.defaultUrl;
    }

    protected void setWmkInfo(String url, String action, String cookieUrlPart) {
        // Writes the department cookie before loading so the requested page sees the new choice,
        // and records the tap as an analytics event.
        setCookies(COOKIE_URL, "activeDptId=" + cookieUrlPart + ";");
        Gu.sendEvent(mActivity, "TOP", "click", action);
        webView.loadUrl(url);
    }

    public String appendUrlParameter(String url) {
        if (url == null) {
            return url;
        }

        Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
        uriBuilder.appendQueryParameter("utm_medium", "shop_mobile_app");
        uriBuilder.appendQueryParameter("utm_source", "top");
        return uriBuilder.build().toString();
    }

    private void setCartItemCount() {
        int cartCount = Memory.getCartItemCount(mActivity);
        mHeaderViewModel.setCartCount(cartCount);
    }

    /**
     * Writes the same cookie under two paths so it is sent both site-wide and under /jp/ja, then
     * flushes so it survives the process; e.g. activeDptId=men; becomes activeDptId=men; path=/;.
     */
    protected void setCookies(String url, String cookie) {
        cookieManager.setCookie(url, cookie + " path=/;");
        cookieManager.setCookie(url, cookie + " path=/jp/ja;");
        CookieManager.getInstance().flush();
    }

    private String getCookie(String url) {
        return cookieManager.getCookie(url);
    }

    private Integer getWmkType() {
        // Splits the cookie header on semicolons and each pair on equals; the first pair whose
        // name contains activeDptId and whose value is known decides, e.g. a=1; activeDptId=girls
        // gives 2, and no cookie or no known value gives 0.
        String cookies = getCookie(COOKIE_URL);
        if (!TextUtils.isEmpty(cookies)) {
            String[] cookieArr = cookies.split(";");
            for (String cookie : cookieArr) {
                String[] values = cookie.trim().split("=");
                if (values[0].contains("activeDptId")) {
                    switch (values[1]) {
                        case "women":
                            return 0;
                        case "men":
                            return 1;
                        case "girls":
                            return 2;
                    }
                }
            }
        }

        return 0;
    }


    /**
     * Same two paths as pull-to-refresh, plus the spinner; taps after onDestroy do nothing.
     */
    void onClickRetryNetwork() {
        Gu.sendEvent(mActivity, "TOP", "click", "RETRY");
        if (webView == null) {
            return;
        }
        if (Share.isAbleTermPassed_UserInfo()) {
            Fragment parentFragment = getParentFragment();
            progressBar.show();
            // Topリロード
            behindLoadUrl = webView.getUrl();
            if (parentFragment instanceof TopFragment) {
                ((TopFragment) parentFragment).getUserInfo();
            }
        } else {
            timeoutHandler.postDelayed(timeoutRunnable, TIMEOUT);
            progressBar.show();
            webView.reload();
        }
    }

    @OnClick(R.id.top_wmk_menu)
    void onClickWmkMenu() {
        toggleWmkList();
    }

    @OnClick({R.id.wmk_menu_women, R.id.wmk_menu_men, R.id.wmk_menu_kids})
    void onClickWmk(View v) {
        if (animationControlFlg) {
            return;
        }

        switch (v.getId()) {
            case R.id.wmk_menu_women:
                changeSelectedWmk(0);
                setWMKSelected(0);

                setWmkInfo(getLoadUrl(0), ACTION_WMK_WOMEN, "women");
                break;
            case R.id.wmk_menu_men:
                changeSelectedWmk(1);
                setWMKSelected(1);

                setWmkInfo(getLoadUrl(1), ACTION_WMK_MEN, "men");
                break;
            case R.id.wmk_menu_kids:
                changeSelectedWmk(2);
                setWMKSelected(2);

                setWmkInfo(getLoadUrl(2), ACTION_WMK_KIDS, "girls");
                break;
        }

        closeWmkMenuList(175l);
    }

    @OnClick(R.id.overlay_background)
    void onClickOverlayBackground() {
        closeWmkMenuList(0L);
    }

    /**
     * Returns -1 for every URL here, meaning no department top page; subclasses return 0, 1 or 2
     * for matching URLs.
     */
    protected int getMatchBasePath(String url) {
        return -1;
    }

    protected void changeDisplayToolbar(String url) {
        // Tells the parent whether to show the top-page toolbar; an empty URL counts as not top
        // and skips the cart refresh.
        boolean isTopPage = false;

        if (!TextUtils.isEmpty(url)) {
            isTopPage = getMatchBasePath(url) != -1;

            setCartItemCount();
        }

        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof TopFragment) {
            ((TopFragment) parentFragment).changeDisplayToolbar(isTopPage);
        }
    }

    public void changeSelectedWmk(int wmkType) {
        // Values outside 0 to 2, such as -1 from getMatchBasePath, are ignored; the index is
        // passed through onChangeSelectedWmk, and its result drives the highlight and the bar
        // icon.
        int preWmk;
        switch (wmkType) {
            case 0:
            case 1:
            case 2:
                preWmk = onChangeSelectedWmk(wmkType);
                break;
            default:
                return;
        }
        wmkWomen.setSelected(0 == preWmk);
        wmkMen.setSelected(1 == preWmk);
        wmkKids.setSelected(2 == preWmk);

        switch (preWmk) {
            case 0:
                selectedWmk.setImageResource(R.drawable.wmk_item_women);
                break;
            case 1:
                selectedWmk.setImageResource(R.drawable.wmk_item_men);
                break;
            case 2:
                selectedWmk.setImageResource(R.drawable.wmk_item_kids);
                break;
        }
    }

    /**
     * Hook for subclasses to remap the index; a result outside 0 to 2 deselects every choice and
     * leaves the icon unchanged.
     */
    protected int onChangeSelectedWmk(int wmkType) {
        return wmkType;
    }

    protected void setWMKSelected(int value) {
        mWMKViewModel.setMenuSelected(mActivity, value);
    }

    /**
     * Before the fragment is attached the fallback is returned without touching the view model.
     */
    protected int getWMKMenuSelected(int initialValue) {
        if (getActivity() == null) {
            return initialValue;
        }
        return mWMKViewModel.getMenuSelected(initialValue);
    }

    protected boolean wmkMenuSelectedEquals(int wmkType) {
        // Uses 0 as the fallback, so with nothing stored, department 0 counts as selected.
        return wmkType == getWMKMenuSelected(0);
    }

    protected int getWMKDefaultValue() {
        return 0;
    }

    /**
     * Any value other than 1 or 2, including -1, maps to women.
     */
    protected String setCookieWmkName(int wmkType) {
        switch (wmkType) {
            case 1:
                return "men";
            case 2:
                return "girls";
            default:
                return "women";
        }
    }

    /**
     * Keeps this fragment and the parent TopFragment in step on whether the first load has
     * completed.
     */
    private void setFirstLoading(boolean isFirstLoading) {
        this.isFirstLoading = isFirstLoading;
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof TopFragment) {
            ((TopFragment) parentFragment).isFirstLoading = isFirstLoading;
        }
    }

    private ProgressBar getHorizontalProgressBar() {
        // The horizontal bar belongs to the parent; null when this fragment has no parent
        // fragment, and callers then skip it.
        TopFragment topFragment = (TopFragment) getParentFragment();
        if (topFragment == null) {
            return null;
        }
        return topFragment.getProgressBar();
    }

    private void setHorizontalProgressBarVisibility(int visibility) {
        ProgressBar progressBar = getHorizontalProgressBar();
        if (progressBar == null) {
            return;
        }

        progressBar.setVisibility(visibility);
    }

    /**
     * Hides the bar once progress reaches 100.
     */
    private void updateHorizontalProgressBar(int progress) {
        ProgressBar progressBar = getHorizontalProgressBar();
        if (progressBar == null) {
            return;
        }

        progressBar.setProgress(progress);
        if (progress >= 100) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Off a department top page this reloads the department page from the cookie and arranges a
     * history clear; in every case any fling is stopped and the page scrolls to the top over
     * 350ms.
     */
    public void pageTop() {
        if (webView != null) {
            String url = webView.getUrl();
            if (getMatchBasePath(url) == -1) {
                isLoadingClearHistory = true;
                int wmkType = getWmkType();
                String loadUrl = getLoadUrl(wmkType);
                webView.loadUrl(loadUrl);

                progressBar.show();
            }

            webView.flingScroll(0, 0);
            ObjectAnimator objectAnimator = ObjectAnimator.ofInt(webView, "scrollY", webView.getScrollY(), 0);
            objectAnimator.setInterpolator(new FastOutSlowInInterpolator());
            objectAnimator.setDuration(350).start();
        }
    }

    /**
     * No-op while animating or already open; grows the list from its top edge, turns the arrow to
     * -180 degrees and fades the overlay in over 250ms, forwarding each overlay alpha to
     * MainActivity.
     */
    private void openWmkMenuList(long startDelay) {
        if (!animationControlFlg && !wmkListStateFlg) {
            animationControlFlg = true;
            set = new AnimatorSet();
            wmkList.setPivotY(0);
            ObjectAnimator mSizeChangeObjectAnimatior = ObjectAnimator.ofFloat(wmkList, View.SCALE_Y, 0.0f, 1.0f);
            ObjectAnimator mArrowRotatefator = ObjectAnimator.ofFloat(expandState, View.ROTATION, 0, -180);
            ObjectAnimator mOverlayBackgroundAnimator = ObjectAnimator.ofFloat(overlayBackground, View.ALPHA, 0.0f, 1.0f);
            set.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    wmkList.setVisibility(View.VISIBLE);
                    overlayBackground.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // The list counts as open on both end and cancel, which also releases the
                    // animation lock.
                    animationControlFlg = false;
                    wmkListStateFlg = true;
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    animationControlFlg = false;
                    wmkListStateFlg = true;
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
            mOverlayBackgroundAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).adaptiveOverlayBackground(true, (float) valueAnimator.getAnimatedValue());
                    }
                }
            });
            set.setStartDelay(startDelay);
            set.setDuration(250);
            set.setInterpolator(new FastOutSlowInInterpolator());
            set.playTogether(mSizeChangeObjectAnimatior, mArrowRotatefator, mOverlayBackgroundAnimator);
            set.start();
        }
    }

    /**
     * Reverse of opening over 200ms; the list and overlay go GONE only at the end, while a cancel
     * keeps the list marked open so a later close can run again.
     */
    public void closeWmkMenuList(long startDelay) {
        if (!animationControlFlg && wmkListStateFlg) {
            animationControlFlg = true;
            set = new AnimatorSet();
            wmkList.setPivotY(0);
            ObjectAnimator mSizeChangeObjectAnimatior = ObjectAnimator.ofFloat(wmkList, View.SCALE_Y, 1.0f, 0.0f);
            ObjectAnimator mArrowRotatefator = ObjectAnimator.ofFloat(expandState, View.ROTATION, -180, 0);
            ObjectAnimator mOverlayBackgroundAnimator = ObjectAnimator.ofFloat(overlayBackground, View.ALPHA, 1.0f, 0.0f);
            set.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    wmkList.setVisibility(View.VISIBLE);
                    overlayBackground.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    animationControlFlg = false;
                    wmkList.setVisibility(View.GONE);
                    overlayBackground.setVisibility(View.GONE);
                    wmkListStateFlg = false;
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    animationControlFlg = false;
                    wmkListStateFlg = true;
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });

            mOverlayBackgroundAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).adaptiveOverlayBackground(false, (float) valueAnimator.getAnimatedValue());
                    }
                }
            });

            set.setStartDelay(startDelay);
            set.setDuration(200);
            set.setInterpolator(new FastOutSlowInInterpolator());
            set.playTogether(mSizeChangeObjectAnimatior, mArrowRotatefator, mOverlayBackgroundAnimator);
            set.start();
        }
    }

    private void toggleWmkList() {
        // Chooses the direction from the open state; either call is ignored while an animation
        // runs.
        if (wmkListStateFlg) {
            closeWmkMenuList(0L);
        } else {
            openWmkMenuList(0L);
        }
    }

    @Override
    public void onResume() {
        Logger.d("onResume");
        onResumeActivity();
        super.onResume();
    }

    /**
     * Hook that subclasses can override; resumes the page and its timers when the view exists.
     */
    protected void onResumeActivity() {
        Logger.d("onResumeActivity");

        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.d("onPauseActivity");
        if (webView != null) {
            if (webView.getUrl() != null && webView.getUrl().length() > 0) {
                setCartItemCount();
            }
            if (isFinishedLoading) {
                webView.onPause();

                if (isContainYoutube) {
                    webView.pauseTimers();
                    webView.onPause();
                    webView.pauseTimers();
                }
            }
            // An unfinished load is marked so initReloadUrl reloads it; loading is stopped in both
            // cases.
            if (!isFinishedLoading) {
                isLoadingInterruption = true;
            }
            webView.stopLoading();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (webView != null) {
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result of the image chooser started in openFileInput
        if (requestCode == WebViewFragment.REQUEST_CODE_FILE_PICKER) {
            // A chosen file goes to whichever callback is pending, as one Uri or an array; an
            // unparsable result becomes a null array, and each callback is cleared after its
            // single answer.
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    if (mFileUploadCallbackFirst != null) {
                        mFileUploadCallbackFirst.onReceiveValue(intent.getData());
                        mFileUploadCallbackFirst = null;
                    } else if (mFileUploadCallbackSecond != null) {
                        Uri[] dataUris = null;

                        try {
                            dataUris = new Uri[]{Uri.parse(intent.getDataString())};
                        } catch (Exception ignored) {

                        }

                        mFileUploadCallbackSecond.onReceiveValue(dataUris);
                        mFileUploadCallbackSecond = null;
                    }
                }
            } else {
                // Cancelling still answers the pending callback with null so the page learns the
                // chooser closed.
                if (mFileUploadCallbackFirst != null) {
                    mFileUploadCallbackFirst.onReceiveValue(null);
                    mFileUploadCallbackFirst = null;
                } else if (mFileUploadCallbackSecond != null) {
                    mFileUploadCallbackSecond.onReceiveValue(null);
                    mFileUploadCallbackSecond = null;
                }
            }
        }
    }

    /**
     * Forwards paging enable or disable to the parent TopFragment; other parents ignore it.
     */
    public void setViewPagerStatus(boolean enableFlg) {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof TopFragment) {
            ((TopFragment) parentFragment).setViewPagerStatus(enableFlg);
        }
    }

    /**
     * Empty hooks here; subclasses override them for history updates and mobile JS requests.
     */
    protected void handleUpdateVisitedHistory(GuWebView guWebView, String url, boolean isReload) {
    }

    protected void handleRunMobileAppJs() {
    }

    private void setWebViewLastPage(String Url) {
        mLastUrl = Url;
    }

    private String getWebViewLastPage() {
        return mLastUrl;
    }

    private void showReviewDialog() {
        ReviewPromoteUtils reviewPromoteUtils = new ReviewPromoteUtils(mActivity);
        reviewPromoteUtils.checkReviewDialog();
    }

    /**
     * Null URLs never trigger the prompt; both substrings must match, the first on the previous
     * page and the second on the current one.
     */
    private boolean isShowReviewDialog(String lastUrl, String currentUrl) {
        String orderReivewUrl = "/checkout/orderreview";
        String completeUrl = "/checkout/complete";

        if (lastUrl != null && lastUrl.contains(orderReivewUrl)) {
            if (currentUrl != null && currentUrl.contains(completeUrl)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Logs page console output and serves file inputs through a system image chooser.
     */
    protected class AwesomeWebChromeClient extends WebChromeClient {
        @Override
        public boolean onConsoleMessage(@NonNull ConsoleMessage consoleMessage) {
            Logger.d("javascript: " + consoleMessage.message());
            return super.onConsoleMessage(consoleMessage);
        }

        /**
         * Returning true takes ownership of the callback, which must later be answered in
         * onActivityResult; the single-Uri slot is passed as null.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
            Logger.d("onShowFileChooser");
            openFileInput(null, valueCallback);
            return true;
        }

        /**
         * Answers any pending callback with null before replacing it, so an earlier request is not
         * left waiting, then opens a chooser limited to openable images.
         */
        private void openFileInput(ValueCallback<Uri> uploadMsgFirst, ValueCallback<Uri[]> uploadMsgSecond) {
            Logger.d("openFileInput");
            if (mFileUploadCallbackFirst != null) {
                mFileUploadCallbackFirst.onReceiveValue(null);
            }
            mFileUploadCallbackFirst = uploadMsgFirst;

            if (mFileUploadCallbackSecond != null) {
                mFileUploadCallbackSecond.onReceiveValue(null);
            }
            mFileUploadCallbackSecond = uploadMsgSecond;

            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "アップロード"), WebViewFragment.REQUEST_CODE_FILE_PICKER);
        }
    }

    /**
     * Pending upload callbacks: the first takes one Uri, the second an array; onActivityResult
     * answers and clears whichever is set.
     */
    private ValueCallback<Uri> mFileUploadCallbackFirst;
    private ValueCallback<Uri[]> mFileUploadCallbackSecond;
}
