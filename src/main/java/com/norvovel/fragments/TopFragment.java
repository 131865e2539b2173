/*
 * Builds the top screen: a tab strip bound to a pager of child pages (news, browsing history,
 * online store, an optional recommend tab, and styling), a floating shop-mode overlay, and a
 * promotional bar that the hosting activity owns. On each resume it waits 500 ms and then requests
 * user info through Kick_getUserInfo. On success it either initializes the child pages' web views
 * or reloads them in the background, depending on isFirstLoading. Failure can finish the activity
 * or open the tutorial. State is shared through activity-scoped view models and the static Share
 * and Memory caches, which other screens set to request a tab switch, a forced URL or shop mode.
 * The shop-mode listener is registered in onResume and unregistered in onPause, and the overlay is
 * attached to the WindowManager only while mShopModeView is non-null.
 */
package com.norvovel.fragments;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.norvovel.GUApplication;
import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.activities.MainActivity;
import com.norvovel.activities.TutorialActivity;
import com.norvovel.adapters.TopTabAdapter;
import com.norvovel.caches.Memory;
import com.norvovel.caches.Share;
import com.norvovel.comkicks.Kick_getUserInfo;
import com.norvovel.impls.ViewPagerStatusInterface;
import com.norvovel.models.HeaderViewModel;
import com.norvovel.models.LoadingViewModel;
import com.norvovel.models.Rly1004Rcv_00_ok;
import com.norvovel.models.SearchViewModel;
import com.norvovel.models.TopPagerWebViewModel;
import com.norvovel.models.TopTabItem;
import com.norvovel.scan.ZxingController;
import com.norvovel.shop_mode.GeofenceClientService;
import com.norvovel.shop_mode.ShopModeTransitions;
import com.norvovel.utilities.FirebaseUtils;
import com.norvovel.utilities.ImageUtilities;
import com.norvovel.utilities.Logger;
import com.norvovel.utilities.TopPathHelper;
import com.norvovel.views.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import jp.quavalor.popinfo.sdk.Popinfo;

/**
 * Implements ViewPagerStatusInterface so that child web pages can turn web-driven paging on or off
 * through setViewPagerStatus.
 */
public class TopFragment extends BaseFragment implements ViewPagerStatusInterface {

    /**
     * Custom pager with two separate switches: view paging, set by changeDisplayToolbar, and web
     * paging, set by child pages through setViewPagerStatus.
     */
    private CustomViewPager viewPager;
    private TabLayout tabLayout;

    /**
     * Holds the most recent user-info request so that onPause can dismiss its progress indicator.
     */
    private Kick_getUserInfo mKickGetUserInfo;
    private Kick_getUserInfo.UserInfoListener userInfoListener;
    /**
     * This class only reads this flag, in the user-info success callback, to choose between a full
     * web view setup (false) and a background reload (true).
     */
    public boolean isFirstLoading = false;

    /**
     * Non-null exactly while the overlay is attached to the window manager; addShopModeView and
     * removeShopModeView use it as their guard.
     */
    View mShopModeView;
    /**
     * Set in setTopTabLayout from the news tab's custom view, and null before that runs.
     */
    TextView mUnreadNewsBadge;
    private HeaderViewModel mHeaderViewModel;
    private SearchViewModel mSearchViewModel;
    private LoadingViewModel mLoadingViewModel;
    /**
     * The single-Uri and Uri-array file chooser callbacks; this class only answers and clears them
     * in onActivityResult.
     */
    private ValueCallback<Uri> mFileUploadCallbackFirst;
    private ValueCallback<Uri[]> mFileUploadCallbackSecond;
    private TopPagerWebViewModel mTopPagerWebViewModel;

    /**
     * True from the start of a drag until the next page selection, so that onPageSelected can
     * label the event "slide" rather than "click".
     */
    private boolean isEventSwiped = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_top;
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {

    }

    @Override protected void initData(Bundle savedInstanceState) {

    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view models are scoped to the activity, so other fragments in the same activity
        // share these instances.
        mHeaderViewModel = ViewModelProviders.of(mActivity).get(HeaderViewModel.class);
        mSearchViewModel = ViewModelProviders.of(mActivity).get(SearchViewModel.class);
        mLoadingViewModel = ViewModelProviders.of(mActivity).get(LoadingViewModel.class);
        mTopPagerWebViewModel = ViewModelProviders.of(mActivity).get(TopPagerWebViewModel.class);

        Gu.sendScreen(mActivity, "TOP", 1, Popinfo.getPopinfoId(mActivity));
    }

    @Override
    protected void settingsOnActivityCreated() {

        // UI
        initUI();

        // SearchViewModel
        initSearchViewModel();

        initLoadingViewModel();

        // Built here and passed to every later request, so it must exist before a delayed
        // KickUserInfoHandler runs.
        userInfoListener = new Kick_getUserInfo.UserInfoListener() {
            @Override
            public void success(Rly1004Rcv_00_ok rly1004Rcv_00_ok) {
                // With isFirstLoading false, the child web views are set up from scratch;
                // otherwise their pages are reloaded behind the scenes.
                if (!isFirstLoading) {
                    initWebViews();
                } else {
                    loadBehindUrls();
                }
            }

            @Override
            public void failed(String errorInfo) {
                // Child web pages are told of the failure first. A null errorInfo stops there, and
                // strings other than the two checked below also cause nothing more.
                failedGetUserInfo();
                if (errorInfo == null) {
                    return;
                }
                if (errorInfo.equals("FINISH_ACTIVITY")) {
                    mActivity.finish();
                } else if (errorInfo.equals("START_TUTORIAL")) {
                    Logger.d("StartTutorial");
                    Intent i = new Intent(mActivity, TutorialActivity.class);
                    startActivity(i);
                    // The activity is finished after the tutorial starts, so pressing back does
                    // not return to it.
                    mActivity.finish();
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d("onResume");

        // User info is fetched again only when Share reports that its term has passed.
        if (Share.isAbleTermPassed_UserInfo()) {
            getUserInfo();
        }

        // The promotional bar and the tab and URL reactions run only when this screen's tab (index
        // 0) is the one selected in MainActivity.
        if (getActivity() instanceof MainActivity) {
            if (((MainActivity)getActivity()).getCurrentTab() == 0) {
                updateLinkagePromotionalBar();
                reactionOnResume();
            }
        }

        if (Share.afterShownPopinfoSettings()) {
            Share.setAfterShownPopinfoSettings(false);
        }

        // Paired with unregisterListener in onPause, so callbacks arrive only while this fragment
        // is resumed.
        ShopModeTransitions.registerListener(mShopModeTransitionsListener);
    }

    /**
     * リアクションを起こす処理を記述する
     */
    public void reactionOnResume() {
        // NONE means no switch was requested. The switch is skipped if the pager already shows the
        // requested type, and this method does not reset the request.
        if (Share.getChangeCurrentTopTabPage() != TopTabAdapter.TabType.NONE &&
                Share.getChangeCurrentTopTabPage() != TopTabAdapter.getTabType(viewPager.getCurrentItem())) {
            Logger.d("上部タブ変更:" + Share.getChangeCurrentTopTabPage());
            viewPager.setCurrentItem(TopTabAdapter.getTabIndex(Share.getChangeCurrentTopTabPage()));
        }
        // A forced URL that is not listed in the top-path JSON is opened by the activity's web
        // view fragment, then cleared to "" so it fires once. The early return skips the child
        // reload and the shop-mode update.
        if (isForceLoadNotTopPathURL()) {
            if (getActivity() instanceof MainActivity) {
                ((MainActivity)getActivity()).changeWebViewFragment(Share.getWebFragmentForceLoadURL());
            }
            Share.setWebFragmentForceLoadURL("");
            return;
        } else {
            // A forced URL that is listed, or no forced URL at all, makes the child pages reload
            // their own URLs.
            initReloadUrls();
        }
        // The overlay is only considered while this fragment is visible.
        if (!isHidden()) {
            updateShopMode();
        }
    }

    /**
     * 強制ロードしたいURLが存在して
     * ToppathJsonにない場合はtrueを返す
     * @return ToppathJsonにないURLが強制ロードされた場合はtrue それ以外はfalse
     */
    private boolean isForceLoadNotTopPathURL() {
        String forceLoadUrlStr = Share.getWebFragmentForceLoadURL();
        // Null or "" means there is nothing forced, so the result is false.
        if (TextUtils.isEmpty(forceLoadUrlStr)) {
            return false;
        }
        Uri forceLoadUrl = Uri.parse(forceLoadUrlStr);
        return !TopPathHelper.isContainsTopPathJson(mActivity, forceLoadUrl);
    }

    private void updateLinkagePromotionalBar() {
        // Each online-store child reports whether its current URL is in the top-path JSON, and the
        // bar is updated from that answer.
        for (Fragment fragment : getChildFragmentManager().getFragments()) {
            if (fragment instanceof TopPageOnlineStoreFragment) {
                updateLinkagePromotionalBar(
                        ((TopPageOnlineStoreFragment) fragment).isContainsTopPathJson());
            }
        }
    }

    public void updateLinkagePromotionalBar(boolean isContainsTopPathUrl) {
        // Uses the tab currently selected in the strip.
        int position = tabLayout.getSelectedTabPosition();
        updateLinkagePromotionalBar(isContainsTopPathUrl, position);
    }

    private void updateLinkagePromotionalBar(boolean isContainsTopPathUrl, int position) {
        // The bar shows only when the URL is in the top path, the tab is the online store and shop
        // mode is off. For example, on the news tab it is hidden whatever the URL.
        if (isContainsTopPathUrl && isShowLinkagePromotionalBar(position)) {
            showLinkagePromotionalBar();
        } else {
            hideLinkagePromotionalBar();
        }
    }

    private boolean isShowLinkagePromotionalBar(int position) {
        // Check tab index
        if (position != TopTabAdapter.getTabIndex(TopTabAdapter.TabType.ONLINE_STORE)) {
            return false;
        }
        return isNotInShopMode();
    }

    private boolean isNotInShopMode() {
        return !Memory.isShopModeTransitions(getContext());
    }

    /**
     * The bar is looked up in the activity's fragment manager, not in the child manager; the
     * result is null once the fragment is detached.
     */
    private Fragment getLinkagePromotionalBar() {
        if (getActivity() == null) {
            return null;
        }
        return getActivity().getSupportFragmentManager()
                .findFragmentById(R.id.linkage_promotional_bar);
    }

    private void setLinkageBarView() {
        Fragment fragment = getLinkagePromotionalBar();
        if (fragment == null) {
            return;
        }

        // Tells the bar which screen hosts it. setArguments throws IllegalStateException once the
        // fragment's state has been saved, so that case is logged instead of crashing.
        Bundle args = new Bundle();
        args.putString("view", "VIEW_TOP");
        try {
            fragment.setArguments(args);
        } catch (IllegalStateException e) {
            Logger.e("LinkageBarView :", e);
        }
    }

    private void sendLinkageBarViewEvent() {
        Gu.sendEvent(getContext(),
                "LINKAGE_BAR",
                "view",
                "VIEW_TOP");
    }

    private void showLinkagePromotionalBar() {
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            // The view event is sent only when the activity reports that the visibility actually
            // changed, so repeated show calls do not resend it.
            boolean displayChanged = activity.updateUiVisibilityForLinkagePromotionalBar(true);
            setLinkageBarView();
            if (displayChanged) {
                sendLinkageBarViewEvent();
            }
        }
    }

    private void hideLinkagePromotionalBar() {
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.updateUiVisibilityForLinkagePromotionalBar(false);
        }
    }

    public void updateShopMode() {
        // The Memory flag decides, and addShopModeView ignores calls while an overlay is already
        // attached.
        if (Memory.isShopModeTransitions(mActivity)) {
            addShopModeView();
        } else {
            removeShopModeView();
        }
    }

    public ProgressBar getProgressBar() {
        return mView.findViewById(R.id.toolbar_progress_bar);
    }

    /**
     * UI
     */
    protected void initUI() {
        tabLayout = mView.findViewById(R.id.top_tab);
        viewPager = mView.findViewById(R.id.top_tab_viewpager);
        // ScrollingViewBehavior places the pager below the AppBarLayout and ties it to the app
        // bar's scrolling.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) viewPager.getLayoutParams();
        params.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        // Clears tabs from any earlier build before the adapter is set up again.
        tabLayout.removeAllTabs();

        // Tabs are added in display order: news, history, online store, recommend when enabled,
        // then styling.
        List<TopTabItem> topTabList = new ArrayList<TopTabItem>();

        TopTabItem tabItemNews = new TopTabItem();
        tabItemNews.setValue("ニュース");
        tabItemNews.setTabType(TopTabAdapter.TabType.NEWS);
        topTabList.add(tabItemNews);

        TopTabItem tabItemHistory = new TopTabItem();
        tabItemHistory.setValue("チェックした商品");
        tabItemHistory.setTabType(TopTabAdapter.TabType.BROWSING_HISTORY);
        topTabList.add(tabItemHistory);

        TopTabItem tabItemOnlineStore = new TopTabItem();
        tabItemOnlineStore.setValue("オンラインストア");
        tabItemOnlineStore.setTabType(TopTabAdapter.TabType.ONLINE_STORE);
        topTabList.add(tabItemOnlineStore);

        // タブの表示非表示
        long showRecommendTab = GUApplication.getInstance().getRemoteConfig().getLong("showRecommendTab");
        // Only a remote value of exactly 1 adds the recommend tab; any other value leaves four
        // tabs.
        if (showRecommendTab == 1L) { // 表示
            TopTabItem tabItemRecommend = new TopTabItem();
            tabItemRecommend.setValue("おすすめ商品");
            tabItemRecommend.setTabType(TopTabAdapter.TabType.RECOMMEND);
            topTabList.add(tabItemRecommend);
        }

        TopTabItem tabItemStyling = new TopTabItem();
        tabItemStyling.setValue(getString(R.string.header_text_styling));
        tabItemStyling.setTabType(TopTabAdapter.TabType.STYLING);
        topTabList.add(tabItemStyling);

        final TopTabAdapter adapter = new TopTabAdapter(this.getChildFragmentManager(), topTabList);
        viewPager.setAdapter(adapter);

        // 表示ページをオンラインストアページに設定
        viewPager.setCurrentItem(TopTabAdapter.getTabIndex(TopTabAdapter.TabType.ONLINE_STORE));

        // setupWithViewPager creates the tabs from the adapter, so it must follow setAdapter and
        // come before setTopTabLayout, which looks tabs up with getTabAt.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);

        viewPager.setEnabled(false);

        setTopTabLayout(topTabList);

        // Drives analytics from page changes; the tab listener below handles UI side effects.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int i, float v, int i1) {
                // Any scroll movement closes an open wmk menu in the current page.
                closeWmkMenuList();
            }

            @Override
            public void onPageSelected(int position) {
                String eventName;
                if (isEventSwiped) {
                    eventName = "slide";
                } else {
                    eventName = "click";
                }
                // The adapter maps the position back to a tab type, so the event label stays
                // correct whether or not the recommend tab is present.
                switch (adapter.getTabType(position)) {
                    case NEWS:
                        if (FirebaseUtils.isNewsTestSideB()) {
                            Gu.sendScreen(mActivity, "NEWS_LIST_B", 1, Popinfo.getPopinfoId(mActivity));
                        } else {
                            Gu.sendScreen(mActivity, "NEWS_LIST", 1, Popinfo.getPopinfoId(mActivity));
                        }
                        sendGoogleAnalytics(eventName, "NEWS");
                        break;
                    case BROWSING_HISTORY: // チェックした商品
                        sendGoogleAnalytics(eventName, "BROWSINGHISTORY");
                        break;
                    case ONLINE_STORE: // オンラインストア
                        sendGoogleAnalytics(eventName, "ONLINESTORE");
                        break;
                    case RECOMMEND: // おすすめ商品
                        sendGoogleAnalytics(eventName, "RECOMMEND");
                        break;
                    case STYLING: // スタッフスタイリング
                        Gu.sendScreen(mActivity, "STYLING", 1, Popinfo.getPopinfoId(mActivity));
                        sendGoogleAnalytics(eventName, "STAFF_STYLING");
                        break;
                    default:
                        break;
                }
                // Reset after each selection, so a later programmatic change is labeled "click".
                isEventSwiped = false;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        // A drag marks the next selection as a swipe, and returning to idle clears
                        // the mark when the drag snaps back without changing pages.
                        isEventSwiped = true;
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        isEventSwiped = false;
                    default:
                        break;
                }
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                closeWmkMenuList();
                // Opening the news tab clears the stored need-badge flag and passes the new flag
                // value to MainActivity, so the unread badge is updated.
                if (tab.getPosition() == TopTabAdapter.getTabIndex(TopTabAdapter.TabType.NEWS)) {
                    Memory.setKeyNeedShowNewsBadge(mActivity, false);
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).threadUnreadBadgeMCE(Memory.needShowNewsBadge(mActivity));
                    }
                }
                // Every tab change closes the favorites list and re-evaluates the bar as if the
                // URL were in the top path, using the newly selected position.
                mTopPagerWebViewModel.setFavoriteListShown(false);
                updateLinkagePromotionalBar(true, tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });

        mHeaderViewModel.setButtonGoBackClickListener(mActivity, new HeaderViewModel.ButtonGoBackClickListener() {
            @Override
            public void onClick(@NonNull Object sender) {
                // The header view model is shared across the activity, so the click is handled
                // only when this fragment is the sender.
                if (TopFragment.this.equals(sender)) {
                    onClickClose();
                }
            }
        });
    }

    private void initSearchViewModel() {
        mSearchViewModel.setSearchProvisionalClose();
    }

    private void initLoadingViewModel() {
        // When loading reaches COMPLETED, shop mode is evaluated again; this covers overlays that
        // addShopModeView refused while loading.
        mLoadingViewModel.setLoadingStateListener(mActivity, new LoadingViewModel.LoadingStateListener() {
            @Override
            public void onChanged(LoadingViewModel.LoadingState state) {
                if (state == LoadingViewModel.LoadingState.COMPLETED) {
                    updateShopMode();
                }
            }
        });
    }

    private void setTopTabLayout(List<TopTabItem> topTabLayoutDataList) {
        // Custom tab views are applied only when the pager holds a TopTabAdapter and the host is
        // MainActivity.
        if (!(viewPager.getAdapter() instanceof TopTabAdapter) || !(getActivity() instanceof MainActivity)) {
            return;
        }
        // Each tab type is mapped to its index to find its tab and give it a custom icon view. The
        // first missing tab ends the whole loop, not just that iteration.
        for (int i = 0; i < topTabLayoutDataList.size(); i++) {
            TopTabAdapter.TabType tabType = topTabLayoutDataList.get(i).getTabType();
            TopTabAdapter tabAdapter = (TopTabAdapter) viewPager.getAdapter();
            TabLayout.Tab tab = tabLayout.getTabAt(tabAdapter.getTabIndex(tabType));
            if (tab == null) {
                return;
            }
            View customView = View.inflate(getActivity(), R.layout.layout_top_tab, null);
            tab.setCustomView(customView);
            ImageView topTabIcon = (ImageView) customView.findViewById(R.id.image_top_tab_name);
            switch (tabType) {
                case NEWS:
                    topTabIcon.setImageResource(R.drawable.selector_top_tab_news);
                    // Keeps the news tab's badge view so that getmUnreadNewsBadge can return it.
                    mUnreadNewsBadge = customView.findViewById(R.id.badge);
                    break;
                case BROWSING_HISTORY:
                    topTabIcon.setImageResource(R.drawable.selector_top_tab_browsing_history);
                    break;
                case ONLINE_STORE:
                    topTabIcon.setImageResource(R.drawable.selector_top_tab_online_store);
                    break;
                case RECOMMEND:
                    topTabIcon.setImageResource(R.drawable.selector_top_tab_recommend_item);
                    break;
                case STYLING:
                    topTabIcon.setImageResource(R.drawable.selector_top_tab_styling);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Googleアナリティクスにタップイベントの情報を送信する
     *
     * @param eventName  イベント名
     * @param eventLabel イベントラベル
     */
    private void sendGoogleAnalytics(String eventName, String eventLabel) {
        Gu.sendEvent(mActivity, "TOP", eventName, eventLabel);
    }

    /**
     * おすすめアイテムまたはオンラインストアのwmkメニューリストを閉じる
     */
    private void closeWmkMenuList() {
        // Only the online store and recommend pages have their wmk menus closed here, each with a
        // 0L argument.
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        if (pagerAdapter != null) {
            Fragment f = ((TopTabAdapter) pagerAdapter).getCurrentFragment();
            if (f instanceof TopPageOnlineStoreFragment) {
                ((TopPageOnlineStoreFragment) f).closeWmkMenuList(0L);
            } else if (f instanceof TopPageRecommendFragment) {
                ((TopPageRecommendFragment) f).closeWmkMenuList(0L);
            }
        }
    }

    public void getUserInfo() {
        // The Handler is bound to the calling thread's looper and runs the request after 500 ms.
        // Each call posts a new request, and this class does not cancel pending ones.
        new Handler().postDelayed(new KickUserInfoHandler(), 500);
    }

    class KickUserInfoHandler implements Runnable {
        @Override
        public void run() {
            Logger.d("KickUserInfoHandler");
            // Gives the simple class name of the runtime class, which is "TopFragment" for this
            // class.
            String callFromName = TopFragment.this.getClass().getSimpleName();

            mKickGetUserInfo = new Kick_getUserInfo();
            // Replaces the previous request reference, so onPause only dismisses the progress of
            // the latest request.
            mKickGetUserInfo.start(mActivity, callFromName, Share.isFirstGetUserInfo(), userInfoListener);
        }
    }

    @Override public void onPause() {
        super.onPause();

        Logger.d("onPause");

        // Only the progress indicator is dismissed; the request object stays referenced.
        if (mKickGetUserInfo != null) {
            mKickGetUserInfo.dismissProgress();
        }

        ShopModeTransitions.unregisterListener();

        // Leaving the screen removes the overlay window and hides the bar, and onResume and the
        // listeners bring them back.
        removeShopModeView();
        hideLinkagePromotionalBar();
    }

    /**
     * ツールバーの表示・非表示
     *
     * @param isDisplay true:表示する false:表示しない
     */
    public void changeDisplayToolbar(boolean isDisplay) {
        Toolbar toolbar = mView.findViewById(R.id.toolbar);
        View topToolbar = mView.findViewById(R.id.header_top);
        View webToolbar = mView.findViewById(R.id.header_web);

        AppBarLayout.LayoutParams toolbarParams = (AppBarLayout.LayoutParams) toolbar.getLayoutParams();

        // True shows the top header with tabs; false shows the web header and hides the tabs.
        if (isDisplay) {
            topToolbar.setVisibility(View.VISIBLE);
            webToolbar.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);

            // スクロール設定
            toolbarParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                    AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);

            // スワイプ可能に
            viewPager.setViewPagingEnabled(true);
            if (!isHidden()) {
                updateShopMode();
            }

        } else {
            topToolbar.setVisibility(View.GONE);
            webToolbar.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);

            // スクロール設定
            toolbarParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS);

            // スワイプ不可に
            viewPager.setViewPagingEnabled(false);
            // In web mode the overlay is removed; the top mode re-adds it through updateShopMode.
            removeShopModeView();
        }
    }

    private void failedGetUserInfo() {
        // The child fragment manager is only used while this fragment is added; the same guard
        // appears in the three broadcast helpers below.
        if(!isAdded()) {
            return;
        }
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for(Fragment f : fragments) {
            if(f instanceof TopPagerWebFragment) {
                ((TopPagerWebFragment) f).failedGetUserInfo();
            }
        }
    }

    @Override public void setViewPagerStatus(Boolean isWebPagingEnabled) {
        // Forwards a child page's request to the pager's web paging switch, independent of view
        // paging.
        viewPager.setWebPagingEnabled(isWebPagingEnabled);
    }

    /**
     * ChildFragmentに含まれているWebViewを初期化する
     */
    public void initWebViews() {
        if(!isAdded()) {
            return;
        }
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        // Each TopPagerWebFragment child sets up its web view; other child types are skipped.
        for(Fragment f : fragments) {
            if(f instanceof TopPagerWebFragment) {
                ((TopPagerWebFragment) f).initWebView();
            }
        }
    }

    /**
     * Fragmentに再読み込みを依頼
     */
    private void initReloadUrls() {
        if(!isAdded()) {
            return;
        }
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for(Fragment f : fragments) {
            // Each web child reloads its own URL in the foreground.
            if(f instanceof TopPagerWebFragment) {
                ((TopPagerWebFragment) f).initReloadUrl();
            }
        }
    }

    /**
     * Fragmentに裏での再読み込みを依頼
     */
    private void loadBehindUrls() {
        if(!isAdded()) {
            return;
        }
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for(Fragment f : fragments) {
            // Each web child reloads in the background; this is the success path when
            // isFirstLoading is true.
            if(f instanceof TopPagerWebFragment) {
                ((TopPagerWebFragment) f).loadBehindUrl();
            }
        }
    }

    /**
     * 表示中のページを先頭に移動する
     */
    public void pageTop() {
        // Web pages and the news list each scroll to the top by their own method; other page types
        // are left as they are.
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        if (pagerAdapter != null) {
            Fragment f = ((TopTabAdapter) pagerAdapter).getCurrentFragment();
            if (f instanceof TopPagerWebFragment) {
                ((TopPagerWebFragment) f).pageTop();
            }
            if (f instanceof NewsFragment) {
                ((NewsFragment) f).scrollToTop();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        Logger.d("初回ロードからの戻り？"+isFirstLoading);

        // On RESULT_OK, the single-Uri callback gets the intent's data; otherwise the array
        // callback gets a one-element array parsed from the data string, and a parse exception
        // leaves it null. Only one callback is answered per result.
        if (requestCode == WebViewFragment.REQUEST_CODE_FILE_PICKER) {
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    if (mFileUploadCallbackFirst != null) {
                        mFileUploadCallbackFirst.onReceiveValue(intent.getData());
                        mFileUploadCallbackFirst = null;
                    } else if (mFileUploadCallbackSecond != null) {
                        Uri[] results = null;

                        try {
                            results = new Uri[]{Uri.parse(intent.getDataString())};
                        } catch (Exception e) {
                        }

                        mFileUploadCallbackSecond.onReceiveValue(results);
                        mFileUploadCallbackSecond = null;
                    }
                }
            } else {
                // A cancelled or failed pick sends null, which tells the WebView that the file
                // chooser was dismissed, and the callback is cleared.
                if (mFileUploadCallbackFirst != null) {
                    mFileUploadCallbackFirst.onReceiveValue(null);
                    mFileUploadCallbackFirst = null;
                } else if (mFileUploadCallbackSecond != null) {
                    mFileUploadCallbackSecond.onReceiveValue(null);
                    mFileUploadCallbackSecond = null;
                }
            }
        } else if (requestCode == ZxingController.DEFAULT_REQUEST_CODE) {

            // ZXing decodes the scan result from the request code, result code and intent.
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            Logger.d("Scanned:" + result.getContents());
            Logger.d("ScanFormat:" + result.getFormatName());

            // The result is passed on only when an intent came back.
            if (intent != null) {
                ZxingController.resultBarcodeQRScan(mActivity, result, intent);
            }
        }
    }

    public void closeWmkList() {
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        if (pagerAdapter != null) {
            Fragment f = ((TopTabAdapter) pagerAdapter).getCurrentFragment();
            // Unlike closeWmkMenuList above, this one accepts any TopPagerWebFragment.
            if (f instanceof TopPagerWebFragment) {
                ((TopPagerWebFragment) f).closeWmkMenuList(0L);
            }
        }
    }

    /**
     * 戻る処理
     */
    public void onClickClose() {
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        if (pagerAdapter != null) {
            Fragment f = ((TopTabAdapter) pagerAdapter).getCurrentFragment();
            if (f instanceof TopPagerWebFragment) {
                TopPagerWebFragment webFragment = (TopPagerWebFragment) f;
                WebView webView = webFragment.webView;
                // Goes back one page in the current web page's history and closes its menu; with
                // no history the click does nothing.
                if (webView.canGoBack()) { // 履歴がある場合
                    webView.goBack();
                    webFragment.closeWmkMenuList(0L);
                }
            }
        }
    }

    public TextView getmUnreadNewsBadge() {
        return mUnreadNewsBadge;
    }

    private ShopModeTransitions.Listener mShopModeTransitionsListener = new ShopModeTransitions.Listener() {
        @Override
        public void onEnter() {
            // Both callbacks run their work through runOnUiThread because they add or remove views
            // and windows.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A launch intent with SHOP_MODE true opens the shop-mode fragment directly
                    // instead of showing the overlay.
                    if (getActivity() != null
                            && getActivity().getIntent() != null
                            && getActivity().getIntent().getBooleanExtra("SHOP_MODE", false)) { // Shop mode intent
                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity)getActivity()).changeShopModeFragment();
                            removeShopModeView();

                            // MEMO: ShopMode中はリンケージバーを隠す
                            updateLinkagePromotionalBar();
                        }
                    } else {
                        // Otherwise the overlay is offered and the bar is hidden while shop mode
                        // lasts.
                        addShopModeView();

                        // MEMO: ShopMode中はリンケージバーを隠す
                        hideLinkagePromotionalBar();
                    }
                }
            });
        }

        @Override
        public void onExit() {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    removeShopModeView();

                    // On exit the overlay goes away and the bar is re-evaluated from the
                    // online-store children.
                    updateLinkagePromotionalBar();
                }
            });
        }
    };

    private void addShopModeView() {

        // The overlay is never added twice while mShopModeView is set.
        if (mShopModeView != null) {
            // Already added
            return;
        }

        // While the first load is running nothing is added; initLoadingViewModel adds the overlay
        // once loading is COMPLETED.
        if (mLoadingViewModel.getLoadingState() == LoadingViewModel.LoadingState.LOADING) {
            // 初回ロード中
            return;
        }

        if (getActivity() == null) {
            return;
        }

        WindowManager windowManager = (WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // 95% of the screen width reported by ImageUtilities; for example, 1080 px gives 1026 px.
        int width = Float.valueOf(ImageUtilities.getWidthPixels(getActivity()) * 0.95f).intValue();
        int y = getShopModeViewPositionY(getActivity());

        // TYPE_APPLICATION_PANEL ties the window to the app's window. FLAG_NOT_FOCUSABLE together
        // with FLAG_NOT_TOUCH_MODAL lets key input and touches outside the overlay reach the app
        // underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                width, // width
                WindowManager.LayoutParams.WRAP_CONTENT, // height
                0, // x
                y, // y
                WindowManager.LayoutParams.TYPE_APPLICATION_PANEL, // type
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, // flag
                PixelFormat.TRANSLUCENT // pixelFormat
        );
        params.windowAnimations = R.style.ShopModeToastAnimation;
        mShopModeView = inflater.inflate(R.layout.shop_mode_overlay, null);
        // Fills in the user and shop names before the view is added to the window.
        updateShopModeView();
        mShopModeView.setClickable(true);
        // Tapping opens the shop-mode fragment and removes the overlay when the host is
        // MainActivity; the click event is sent in either case.
        mShopModeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).changeShopModeFragment();
                    removeShopModeView();
                }
                Gu.sendEvent(mActivity,
                        "STOREMODE",
                        "click",
                        "START");
            }
        });
        windowManager.addView(mShopModeView, params);

        // Sent each time an overlay is actually added, because the earlier guards return first
        // otherwise.
        Gu.sendScreen(mActivity, "STOREMODE_TOAST", 1, Popinfo.getPopinfoId(mActivity));
    }

    /**
     * Finds the vertical offset: half of the full display height, minus the height not covered by
     * the height ImageUtilities reports, minus 1.8 times MainActivity's getHeight.
     */
    private int getShopModeViewPositionY(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);
        int realHeight = size.y;
        // For example, a real height of 2340 and a reported height of 2214 give y = 126. With
        // originY = 150 the offset becomes 1170 − 126 − 270 = 774.
        int y = realHeight - ImageUtilities.getHeightPixels(activity);
        int originY = ((MainActivity)mActivity).getHeight();
        return realHeight / 2
                - y
                - Float.valueOf(originY * 1.8f).intValue();
    }

    private void updateShopModeView() {
        if (mShopModeView == null) {
            return;
        }

        // User Name
        String username = Memory.getUserName(getContext());
        // The name and its suffix are shown only when a name is stored; otherwise they keep the
        // layout's initial state.
        if (!TextUtils.isEmpty(username)) {
            TextView userNameText = mShopModeView.findViewById(R.id.user_name_text);
            userNameText.setText(username);
            userNameText.setVisibility(View.VISIBLE);
            mShopModeView.findViewById(R.id.user_name_suffix).setVisibility(View.VISIBLE);
        }

        // Shop Name
        String shopName = getShopName();
        // With no shop name (including a null geofencing service), the shop text keeps its layout
        // default.
        if (TextUtils.isEmpty(shopName)) {
            return;
        }
        TextView shopNameText = mShopModeView.findViewById(R.id.shop_name_text);
        shopNameText.setText(shopName);
    }

    private String getShopName() {
        GeofenceClientService geofenceClientService = GUApplication.getInstance().getGeofencingService();
        if (geofenceClientService == null) {
            return null;
        }
        // The name is looked up from the store id that Memory holds.
        return geofenceClientService.getShopNameById(Memory.getCurrentStoreId(getContext()));
    }

    public void removeShopModeView() {
        if (mShopModeView == null) {
            return;
        }

        // Without an activity the window manager cannot be reached, so the field stays set and a
        // later call can remove the overlay.
        if (getActivity() == null) {
            return;
        }

        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        // removeViewImmediate detaches the view synchronously; clearing the field afterwards lets
        // addShopModeView add a new overlay.
        windowManager.removeViewImmediate(mShopModeView);
        mShopModeView = null;
    }
}
