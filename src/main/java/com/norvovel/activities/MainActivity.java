/*
 * Hosts the main screen: a five-tab bottom TabHost whose tabs all share android.R.id.tabcontent,
 * into which the tab listener, the web-view openers and returnDefaultFragment swap one fragment at
 * a time. initVariables must run before setCreateCommands, because the view models it obtains are
 * used by initSearchFragment, and the five tab fragments must exist before initializeTab, since
 * adding the first tab already runs the tab-change listener that pushes them. State is shared
 * through the static Share holder (pending tab, member page, saved web-view state), the persisted
 * Memory store (badges, cart count, first-start flag) and the activity-scoped view models. A
 * splash overlay driven by LoadingViewModel and LoadStateHandler is faded out after a configured
 * delay, and a pending popup is then offered. Back presses close an open search panel, shop mode
 * or a web view before falling back to fragment-registered callbacks and the platform default.
 */
package com.norvovel.activities;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabHost.TabContentFactory;
import android.widget.TabHost.TabSpec;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;
import com.norvovel.GUApplication;
import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.adapters.TopTabAdapter;
import com.norvovel.caches.ImageLruCache;
import com.norvovel.caches.Memory;
import com.norvovel.caches.Share;
import com.norvovel.comkicks.Kick_getFeedNews;
import com.norvovel.comkicks.Kick_getMessage;
import com.norvovel.comkicks.Kick_getUserInfo;
import com.norvovel.communications.VolleySingleton;
import com.norvovel.fragments.AttentionDialogFragment;
import com.norvovel.fragments.CategoryFragment;
import com.norvovel.fragments.FavoriteFragment;
import com.norvovel.fragments.MembershipFragment;
import com.norvovel.fragments.MessageFragment;
import com.norvovel.fragments.MileExchangeFragment;
import com.norvovel.fragments.ReviewPromotionDialogFragment;
import com.norvovel.fragments.ShopModeFragment;
import com.norvovel.fragments.TopFragment;
import com.norvovel.fragments.WebViewFragment;
import com.norvovel.home.AttentionPopupViewModel;
import com.norvovel.home.LinkagePopupHelper;
import com.norvovel.impls.OnFragmentInteractionListener;
import com.norvovel.main.LoadStateHandler;
import com.norvovel.membership.HttpApiSystemInfoResp;
import com.norvovel.models.CategoryViewModel;
import com.norvovel.models.FooterViewModel;
import com.norvovel.models.HeaderViewModel;
import com.norvovel.models.LoadingViewModel;
import com.norvovel.models.MembershipViewModel;
import com.norvovel.models.Rly1004Rcv_00_ok;
import com.norvovel.models.SearchCategoryItem;
import com.norvovel.models.SearchViewModel;
import com.norvovel.models.SystemInfoViewModel;
import com.norvovel.models.WMKViewModel;
import com.norvovel.scan.ZxingController;
import com.norvovel.schemes.GuSchemeBase;
import com.norvovel.schemes.GuSchemeDefaultListener;
import com.norvovel.utilities.GuUtils;
import com.norvovel.shop_mode.GeofenceClientService;
import com.norvovel.utilities.FirebaseUtils;
import com.norvovel.utilities.ImageLoaderPlus;
import com.norvovel.utilities.LinkageHelper;
import com.norvovel.utilities.Logger;
import com.norvovel.utilities.SettingsUtils;

import icepick.Icepick;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.quavalor.popinfo.sdk.Popinfo;

/**
 * Implements GoogleApiClient.ConnectionCallbacks so it can be passed to the client built in
 * setConnectGoogleApi, and OnFragmentInteractionListener for the hosted fragments.
 */
public class MainActivity extends BaseActivity implements OnFragmentInteractionListener,
                                                          GoogleApiClient.ConnectionCallbacks {


    /**
     * Intent extra read by acquireMemberPage; when it is absent the stored value is
     * UNDEFINED_PAGE, which onResume treats as no membership page to open.
     */
    public static final String KEY_MEMBER_PAGE = "member_page";

    /**
     * Intent extra read only by getPageArgument, where the value 3 is the only one that changes
     * the outcome.
     */
    private static final String KEY_CURRENT_TAB = "CURRENT_TAB";

    /**
     * Intent extra giving the initial tab index, used by getPageArgument unless KEY_CURRENT_TAB is
     * 3; 0 (home) when absent.
     */
    private static final String KEY_PAGE = "PAGE";

    /**
     * Boolean extra; when true isShowLoadingFragment returns false, so a start from this
     * notification skips the splash.
     */
    private static final String KEY_SHOP_MODE = "SHOP_MODE";
    /**
     * Boolean extra; when true setCreateCommands shows ReviewPromotionDialogFragment once the tabs
     * are set up.
     */
    private static final String KEY_REVIEW_DIALOG = "REVIEW_DIALOG";

    /**
     * Boolean extra checked in onNewIntent: when it is set, an open ShopModeFragment is left open
     * instead of being closed.
     */
    private static final String KEY_FROM_BARCODE_VIEW = "FromBarcodeView";

    /**
     * Bundle and intent key for the page address, used both for WebViewFragment arguments and for
     * the SimpleWebActivity and LinkageWebActivity intents.
     */
    private static final String KEY_URL = "URL";

    /**
     * Sentinel for no membership page; it is both the default of the KEY_MEMBER_PAGE extra and the
     * value onResume compares against.
     */
    public static final int UNDEFINED_PAGE = -1;

    /**
     * One instance, created in initVariables and handed to every AttentionDialogFragment, so
     * addresses opened from the popup go through checkGuScheme.
     */
    private AttentionPopupListener mAttentionPopupListener;

    private void acquireMemberPage() {
        // Copies the extra into the static Share holder so that onResume, which runs after
        // setCreateCommands, can pick it up; it runs after initializeTab, so the tab chosen there
        // is already current.
        Share.setChangeCurrentMemberPage(getIntent().getIntExtra(KEY_MEMBER_PAGE, UNDEFINED_PAGE));
    }

    private int getMemberPage() {
        // Read on every onResume; a result other than UNDEFINED_PAGE makes onResume reset the
        // current tab to its default fragment and then pass the page to MembershipViewModel.
        return Share.getChangeCurrentMemberPageOnce();
    }

    private boolean isStartFromShopModeNotification() {
        // False when the extra is missing, so ordinary launches take the splash decision in
        // isShowLoadingFragment.
        return getIntent().getBooleanExtra(KEY_SHOP_MODE, false);
    }

    /**
     * Kept in a field so the same instance can be unregistered in onDestroy; the default
     * SharedPreferences keeps registered listeners only weakly, so a listener without a strong
     * reference could be collected and stop firing.
     */
    SharedPreferences.OnSharedPreferenceChangeListener mSharedPreferenceObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reacts to the single "cart_item_count" key, so the header cart badge follows that
        // preference whenever it is written while this activity exists, not only on resume.
        mSharedPreferenceObserver = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
                if ("cart_item_count".equals(key)) {
                    updateCartCount();
                }
            }
        };
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(mSharedPreferenceObserver);
    }


    @Override
    protected void onDestroy() {
        // Unregisters the observer registered in onCreate, then stops the Volley queue that
        // getNoImage creates lazily; the queue is still null if getNoImage never ran.
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(mSharedPreferenceObserver);
        if (noImageQueue != null) {
            noImageQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // onNewIntent does not replace getIntent(), so extras such as KEY_PAGE and KEY_MEMBER_PAGE
        // read elsewhere still come from the launching intent.
        super.onNewIntent(intent);
        Logger.d("onNewIntent");
        // A new intent leaves shop mode unless it comes from the barcode view, then both search
        // panels are forced to CLOSED so the screen is shown without a search overlay.
        if (getSupportFragmentManager().findFragmentById(android.R.id.tabcontent) instanceof ShopModeFragment
                && !intent.getBooleanExtra(KEY_FROM_BARCODE_VIEW, false)) {
            onClickActionbarShopModeClose();
        }
        mSearchViewModel.setHomeSearchState(SearchViewModel.SearchState.CLOSED);
        mSearchViewModel.setCategorySearchState(SearchViewModel.SearchState.CLOSED);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on each resume so the header matches the count stored in Memory, alongside the
        // preference observer registered in onCreate.
        updateCartCount();
        Logger.d("onResume");
        // A pending tab switch is stored in Share, with -1 meaning none; it is held back while
        // Memory still reports the first start, which onLoadingCompleted clears. Example:
        // initVariables stores footer tab 3, so this resume selects tab 3 and resets the value to
        // -1. The reset happens even when the tab already matches, and TabHost.setCurrentTab does
        // nothing for the current tab anyway.
        if (Share.getChangeCurrentBottomTabPage() > -1
                && !Memory.getAppFirstStarted(this)) {
            if (Share.getChangeCurrentBottomTabPage() != mTabHost.getCurrentTab()) {
                Logger.d("タブ変更:" + String.valueOf(Share.getChangeCurrentBottomTabPage()));
                mTabHost.setCurrentTab(Share.getChangeCurrentBottomTabPage());
            }
            Share.setChangeCurrentBottomTabPage(-1);
        }
        // Uses the member page stored by acquireMemberPage; the reset acts on whichever tab is
        // current, and MembershipViewModel then receives the page.
        int page = getMemberPage();
        if (page != UNDEFINED_PAGE) {
            returnDefaultFragment(null);
            mMembershipViewModel.setPage(page);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Fragments register here to receive back presses while they are shown in tabcontent; the map
     * is keyed by instance, so registering the same fragment again replaces its callback, and the
     * map keeps the fragment until removeOnBackPressedCallback is called.
     */
    public void addOnBackPressedCallback(
            @NonNull
                    Fragment fragment,
            @NonNull
                    OnBackPressedCallback callback) {
        mBackPressedCallback.put(fragment, callback);
    }

    public void removeOnBackPressedCallback(
            @NonNull
                    Fragment fragment) {
        mBackPressedCallback.remove(fragment);
    }

    @Nullable
    private OnBackPressedCallback getOnBackPressedCallback(
            @NonNull
                    Fragment fragment) {
        // Null when the fragment has no callback; onBackPressed calls it only after
        // containsOnBackPressedCallback succeeds.
        return mBackPressedCallback.get(fragment);
    }

    private boolean containsOnBackPressedCallback(@NonNull Fragment fragment) {
        return mBackPressedCallback.containsKey(fragment);
    }

    /**
     * Keyed by fragment instance; onBackPressed only ever looks up the fragment currently in
     * tabcontent.
     */
    private Map<Fragment, OnBackPressedCallback> mBackPressedCallback = new LinkedHashMap<>();

    @Override
    public void onBackPressed() {
        // Returns without any action while mTabHost has not been bound yet.
        if (tabTitles == null || mTabHost == null) {
            return;
        }
        // An open search panel takes precedence over every other back action, so the first press
        // only closes the search.
        if (mSearchViewModel.isOpen()) {
            mSearchViewModel.setSearchClose();
            return;
        }
        // Dispatch order matters: web views (shop mode first, as ShopModeFragment is a
        // WebViewFragment), then TopFragment, then registered callbacks. A callback registered by
        // a WebViewFragment or TopFragment is therefore not reached.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(android.R.id.tabcontent);
        if (currentFragment instanceof WebViewFragment) {
            if (currentFragment instanceof ShopModeFragment) {
                onClickActionbarShopModeClose();
            } else {
                onClickWebClose((WebViewFragment) currentFragment);
            }
        } else if (currentFragment instanceof TopFragment) {
            ((TopFragment) currentFragment).onClickClose();
        } else if (containsOnBackPressedCallback(currentFragment)) {
            getOnBackPressedCallback(currentFragment).onBackPressed();
        } else {
            // Falls back to the platform behaviour, which pops a back-stack entry or finishes the
            // activity.
            super.onBackPressed();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /*
        未読badge
     */


    public void threadUnreadBadgeMCE(final Boolean isShow) {
        // Posts to the UI thread because the caller is the getNews success callback; the view
        // change itself happens in setUnreadBadgeMCE.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setUnreadBadgeMCE(isShow);
            }
        });
    }

    /**
     * The news badge view belongs to TopFragment and is fetched only while that fragment is
     * current; otherwise the view cached on an earlier call is reused, and nothing happens until a
     * TopFragment has been seen.
     */
    private void setUnreadBadgeMCE(Boolean isShow) {
        Logger.d("setUnreadBadgeMCE");
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(android.R.id
                .tabcontent);
        if (currentFragment instanceof TopFragment) {
            mUnreadNewsBadge = ((TopFragment) currentFragment).getmUnreadNewsBadge();
        }
        if (mUnreadNewsBadge == null) {
            return;
        }
        if (isShow) {
            mUnreadNewsBadge.setVisibility(View.VISIBLE);
        } else {
            mUnreadNewsBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the message badge refresh to the UI thread, as it is called from the getMessage
     * callback and from the tab listener.
     */
    public void threadUnreadMessageBadgeMCE() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setUnreadMessageBadgeMCE();
            }
        });
    }

    /**
     * The badge view comes from createTabView for the message tab and the count from Memory.
     * Example: a stored count of 4 shows "4"; a count of 0 or below hides the badge.
     */
    private void setUnreadMessageBadgeMCE() {
        Logger.d("setUnreadMessageBadgeMCE");
        if (mUnreadMessageBadge == null) {
            return;
        }
        int num = Memory.getNumMessageBadge(this);
        if (num > 0) {
            mUnreadMessageBadge.setText(String.valueOf(num));
            mUnreadMessageBadge.setVisibility(View.VISIBLE);
        } else {
            mUnreadMessageBadge.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the tab opened at start. Example: KEY_CURRENT_TAB 3 with KEY_PAGE 1 gives 3;
     * KEY_CURRENT_TAB 0 with KEY_PAGE 1 gives 1; with neither extra the result is 0.
     */
    private int getPageArgument() {
        int currentTab = getIntent().getIntExtra(KEY_CURRENT_TAB, 0);
        int page = getIntent().getIntExtra(KEY_PAGE, 0);
        if (currentTab == 3) {
            return 3;
        } else {
            return page;
        }
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
        Icepick.restoreInstanceState(this, savedInstanceState);
        // Each provider call is scoped to this activity, so fragments asking ViewModelProviders
        // for the activity's models get these same instances, and the models survive configuration
        // changes.
        mSystemInfoViewModel = ViewModelProviders.of(this).get(SystemInfoViewModel.class);
        mFooterViewModel = ViewModelProviders.of(this).get(FooterViewModel.class);
        mHeaderViewModel = ViewModelProviders.of(this).get(HeaderViewModel.class);
        mSearchViewModel = ViewModelProviders.of(this).get(SearchViewModel.class);
        mWMKViewModel = ViewModelProviders.of(this).get(WMKViewModel.class);
        mCategoryViewModel = ViewModelProviders.of(this).get(CategoryViewModel.class);
        mMembershipViewModel = ViewModelProviders.of(this).get(MembershipViewModel.class);
        mLoadingViewModel = ViewModelProviders.of(this).get(LoadingViewModel.class);
        mAttentionPopupViewModel = ViewModelProviders.of(this).get(AttentionPopupViewModel.class);

        // Starts loading system info early; getLinkageMile reads the result later and returns 0
        // while it is missing or invalid.
        mSystemInfoViewModel.loadSystemInfo(this);

        // 選択保持
        int memoryTab = mFooterViewModel.getFooterTabIndex();
        // The footer tab index lives in FooterViewModel and so survives a recreation; any tab
        // above 0 is queued through Share so onResume returns to it. Tab 0 is not queued because
        // the tabs start on the page from getPageArgument.
        if (memoryTab > 0) {
            // 変更を促す
            Share.setChangeCurrentBottomTabPage(memoryTab);
        }
        // The titles are also the tab tags that the tab-change listener compares against navTop
        // and the other nav fields, so the order here must match the icon array in initializeTab.
        // If two localized titles were equal, the earlier branch in the listener would handle both
        // tabs.
        tabTitles[0] = this.getString(R.string.home);
        tabTitles[1] = this.getString(R.string.category);
        tabTitles[2] = this.getString(R.string.wishlist);
        tabTitles[3] = this.getString(R.string.message);
        tabTitles[4] = this.getString(R.string.membership);
        navTop = tabTitles[0];
        navCategory = tabTitles[1];
        navWishlist = tabTitles[2];
        navMessage = tabTitles[3];
        navMember = tabTitles[4];

        // A menu state of CLOSED hides the overlay by passing false and alpha 0, which makes
        // adaptiveOverlayBackground set it to GONE.
        mWMKViewModel.setMenuOpenStateListener(this, new WMKViewModel.MenuOpenStateListener() {
            @Override
            public void onChanged(@NonNull WMKViewModel.MenuOpenState newValue) {
                if (newValue == WMKViewModel.MenuOpenState.CLOSED) {
                    adaptiveOverlayBackground(false, 0.0F);
                }
            }
        });
        // Alpha changes are forwarded with the current open state, so while the menu is not CLOSED
        // the overlay stays visible even at alpha 0.
        mWMKViewModel.setMenuOverlayAlphaListener(this,
                new WMKViewModel.MenuOverlayAlphaListener() {
                    @Override
                    public void onChanged(float value) {
                        boolean isMenuOpen = mWMKViewModel.getMenuOpenState() != WMKViewModel
                                .MenuOpenState.CLOSED;
                        adaptiveOverlayBackground(isMenuOpen, value);
                    }
                });

        // A chosen category opens its address as a web view in the current tab, replacing the
        // shown fragment.
        mCategoryViewModel.setItemSelectedListener(this, new CategoryViewModel.ItemSelectedListener() {
            @Override
            public void onItemSelected(String uri) {
                changeWebViewFragment(uri);
            }
        });
        mLoadingViewModel.setLoadingStateListener(this, new LoadingViewModel.LoadingStateListener() {
            @Override
            public void onChanged(@NonNull LoadingViewModel.LoadingState newVal) {
                // LOADING shows the splash; COMPLETED fades it out and asks the handler to drop
                // its pending work. The handler is null when loading was never started through
                // updateLoadingState or has already been removed, hence the guard.
                switch (newVal) {
                    case LOADING:
                        onLoadingStart();
                        break;
                    case COMPLETED:
                        onLoadingCompleted();
                        if (mLoadStateHandler == null) {
                            break;
                        }
                        mLoadStateHandler.sendRemoveLoadStateMessage();
                        break;
                }
            }
        });
        // The view model's change may come from a background thread, so the dialog is shown
        // through runOnUiThread.
        mAttentionPopupListener = new AttentionPopupListener();
        mAttentionPopupViewModel.setAttentionPopupListener(this, new AttentionPopupViewModel
                .AttentionPopupListener() {
            @Override
            public void onChanged() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showAttentionPopup();
                    }
                });
            }
        });
        // Header click listeners are wired before the splash decision. With the splash, the popup
        // is fetched later by showPendingPopup once loading completes; without it, the popup is
        // fetched right away.
        initHeaderViewModel();
        if (isShowLoadingFragment()) {
            updateLoadingState();
        } else {
            getAttentionPopupInfo();
        }
        // Shop mode is reset on each initialization; it is set again only by
        // changeShopModeFragment.
        isShopMode = false;
    }

    /**
     * A forced web page or a shop-mode notification always skips the splash. Otherwise, since &&
     * binds tighter than ||, the splash shows when no tab switch is pending (below 0), or when the
     * pending tab is 0 and the pending top tab is ONLINE_STORE. Example: pending tab 2 gives
     * false; pending -1 gives true.
     */
    private boolean isShowLoadingFragment() {
        if (!Share.getWebFragmentForceLoadURL().isEmpty()) { //WebFragmentForce起動の場合
            return false;
        }
        if (isStartFromShopModeNotification()) {
            return false;
        }
        return Share.getChangeCurrentBottomTabPage() < 0
                || Share.getChangeCurrentBottomTabPage() == 0
                && Share.getChangeCurrentTopTabPage() == TopTabAdapter.TabType.ONLINE_STORE;
    }

    /**
     * Runs only from IDLE; as LoadingViewModel survives recreation, a rotated activity does not
     * restart the splash.
     */
    private void updateLoadingState() {
        if (mLoadingViewModel.getLoadingState() != LoadingViewModel.LoadingState.IDLE) {
            return;
        }
        mLoadingViewModel.setLoadingState(LoadingViewModel.LoadingState.LOADING);
        Share.setFirstGetUserInfo(false);

        // setLoadState posts COMPLETED after FirebaseUtils.getLoadingIntervalInMilliseconds();
        // removeLoadState clears every pending callback and message and drops the handler. The
        // null checks cover calls arriving after removeLoadState has cleared the field.
        mLoadStateHandler = new LoadStateHandler(new LoadStateHandler.Listener() {
            @Override
            public void setLoadState() {
                if (mLoadStateHandler == null) {
                    return;
                }
                mLoadStateHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLoadingViewModel.setLoadingState(LoadingViewModel.LoadingState.COMPLETED);
                    }
                }, FirebaseUtils.getLoadingIntervalInMilliseconds());
            }

            @Override
            public void removeLoadState() {
                if (mLoadStateHandler == null) {
                    return;
                }
                mLoadStateHandler.removeCallbacksAndMessages(null);
                mLoadStateHandler = null;
            }
        });
        // Starts the sequence through the handler; COMPLETED later triggers
        // sendRemoveLoadStateMessage from the listener in initVariables.
        mLoadStateHandler.sendSetLoadStateMessage();
    }

    /**
     * The main frame is made INVISIBLE rather than GONE, so it keeps its layout under the splash,
     * and the status bar turns dark to match the splash.
     */
    private void onLoadingStart() {
        setStatusbarColor(true);
        View splash = findViewById(R.id.splash_loading_fragment);
        View mainFraeme = findViewById(R.id.frame_tabhost);
        splash.setVisibility(View.VISIBLE);
        mainFraeme.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns early when the splash is not visible, so the fade, the pending popup and the
     * first-start flag are handled once per splash. Both fades last 500 ms; the splash is set to
     * GONE right after its animation starts, and clearing the first-start flag lets onResume apply
     * a pending tab switch.
     */
    private void onLoadingCompleted() {
        setStatusbarColor(false);
        View splash = findViewById(R.id.splash_loading_fragment);
        if (splash.getVisibility() != View.VISIBLE) {
            return;
        }
        View mainFraeme = findViewById(R.id.frame_tabhost);
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(500);
        fadeOut.setFillAfter(true);
        splash.startAnimation(fadeOut);
        splash.setVisibility(View.GONE);

        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(500);
        fadeIn.setFillAfter(true);
        mainFraeme.startAnimation(fadeIn);

        showPendingPopup();

        if (Memory.getAppFirstStarted(this)) {
            Memory.setAppFirstStarted(this, false);
        }
    }

    /**
     * Before any attention popup has been shown (stored time 0) the linkage promotion is offered
     * instead; afterwards the attention popup is fetched.
     */
    private void showPendingPopup() {
        if (Memory.getAttentionPreviousShowedTime(this) == 0) {
            showLinkagePromotionPopup();
        } else {
            getAttentionPopupInfo();
        }
    }

    void initHeaderViewModel() {
        // The cart is opened with isRequestedBySpecialUser true, so an already shown web view
        // loads the cart page itself instead of being replaced.
        mHeaderViewModel.setCartClickListener(this, new HeaderViewModel.CartClickListener() {
            @Override
            public void onClick() {
                changeWebViewFragment(GuMyCartUrl, true);
            }
        });
        mHeaderViewModel.setScanClickListener(this, new HeaderViewModel.ScanClickListener() {
            @Override
            public void onClick() {
                openQRscanView();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Icepick writes the activity's saved-state fields into outState; initVariables restores
        // them from the same bundle.
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Fetches news and messages so the badges are up to date; both calls also run whenever the
        // home tab is selected.
        this.getNews();
        this.getMessage();
    }

    @Override
    protected void setCreateCommands(Bundle savedInstanceState) {
        Logger.d(Popinfo.getPopinfoId(this));
        // Needs mSearchViewModel from initVariables, and installs the search listeners before the
        // tab setup runs the tab listener.
        initSearchFragment();

        // One fragment per tab except the wishlist's, created before initializeTab because the tab
        // listener pushes them as soon as the first tab is added; they are reused on every later
        // tab switch.
        topFragment = new TopFragment();
        categoryFragment = new CategoryFragment();
        favoriteFragment = new FavoriteFragment();
        messageFragment = new MessageFragment();
        memberFragment = new MembershipFragment();

        initializeTab();
        acquireMemberPage();

        Popinfo.start(this);

        updateCartCount();

        // The current store id is cleared on each creation; geofencing starts only with fine
        // location granted and only when the application provides a geofencing service.
        Memory.clearCurrentStoreId(this);
        if (checkPermissions()) {
            GeofenceClientService clientService = GUApplication.getInstance()
                    .getGeofencingService();
            if (clientService != null) {
                clientService.startGeofencing();
            }
        }

        if (getIntent().getBooleanExtra(KEY_REVIEW_DIALOG, false)) {
            ReviewPromotionDialogFragment.newInstance(this).show(getSupportFragmentManager(), ReviewPromotionDialogFragment.class.getSimpleName());
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_main;
    }

    private boolean checkPermissions() {
        // Checks fine location only; coarse location alone does not count as granted here.
        int permissionState = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    private void checkAppPermission() {
        // Does nothing unless location is enabled in the app settings; denial is ignored and
        // approval is only logged. Called for request code 109 in onActivityResult.
        if (!SettingsUtils.isPopinfoLocationEnabled(this)) {
            return;
        }
        final String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
        Permissions.check(this, permissions, null, null, new PermissionHandler() {
            @Override
            public void onGranted() {
                Logger.d("ロケーション許可");
            }

            @Override
            public void onDenied(Context context, ArrayList<String> deniedPermissions) {

            }
        });
    }

    private void updateCartCount() {
        int count = Memory.getCartItemCount(this);
        mHeaderViewModel.setCartCount(count);
    }

    /**
     * Skipped while Memory reports that popups should wait; otherwise the view model loads the
     * popup and its change listener shows it through showAttentionPopup.
     */
    private void getAttentionPopupInfo() {
        if (Memory.isPopupDisplayWait(this)) {
            return;
        }
        mAttentionPopupViewModel.loadAttentionPopup(this);
    }

    private void showAttentionPopup() {
        // The dialog takes the loaded popup data and the shared AttentionPopupListener, and a
        // "POPUP" screen view is sent before it is shown.
        AttentionDialogFragment attentionDialog = AttentionDialogFragment.newInstance(mAttentionPopupViewModel
                .getAttentionPopup(), mAttentionPopupListener);
        Gu.sendScreen(this, "POPUP");
        attentionDialog.show(getSupportFragmentManager(),
                MainActivity.class.getSimpleName());
    }

    private void showLinkagePromotionPopup() {
        // The promotion shows the mile reward from system info; choosing its link starts the
        // linkage web activity, whose result is handled under request code 2000.
        LinkagePopupHelper.showFirstLinkagePopup(this,
                MainActivity.class.getSimpleName(),
                getSupportFragmentManager(),
                getLinkageMile(),
                new LinkagePopupHelper.DismissListener() {
                    @Override
                    public void openWeb(String webUrl) {
                        startLinkage(webUrl);
                    }
                });
    }

    private long getLinkageMile() {
        HttpApiSystemInfoResp systemInfo = mSystemInfoViewModel.getSystemInfo();
        // Returns 0 while system info has not loaded or is invalid, so the popup is still shown
        // but with no mile value.
        if (systemInfo == null || !systemInfo.isValid()) {
            return 0;
        }
        return systemInfo.getLinkageMile();
    }
    private void startLinkage(@NonNull String webUrl) {
        // Started for a result with request code 2000, which onActivityResult matches to show the
        // completion popup.
        final Intent intent = new Intent(MainActivity.this, SimpleWebActivity .class);
        intent.putExtra(KEY_URL, webUrl);
        startActivityForResult(intent,
                2000);
    }

    @Override
    protected void onActivityResult(final int requestCode,
                                    int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("requestCode:" + String.valueOf(requestCode));
        Logger.d("resultCode:" + String.valueOf(resultCode));
        // The scan result is parsed for every request code but used only in the QRcode branch.
        final IntentResult barcodeResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.tabcontent);

        switch (requestCode) {
            case 109:
                checkAppPermission();
                break;
            // A result for FirstLaunchActivityQRcode switches to the home tab.
            case FirstLaunchActivityQRcode:
                mTabHost.setCurrentTab(0);
                break;
            case QRcode:
                // QRcodeを読み込んだ時
                if ((fragment instanceof WebViewFragment) || (fragment instanceof TopFragment)) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                } else if (data != null) {
                    ZxingController.resultBarcodeQRScan(MainActivity.this, barcodeResult, data);
                }
                break;
            case 2000:
                // Only result code 2009 leads to the completion popup; any other result ends the
                // method.
                if (resultCode != 2009) {
                    return;
                }
                showFirstLinkageCompletePopup(data);
                break;
            default:
                break;
        }
    }

    private void showFirstLinkageCompletePopup(@NonNull final Intent data) {
        // The popup needs a positive mile value from the result intent; 0 or below shows nothing.
        final long linkageMile = LinkagePopupHelper
                .getLinkageMileArgument(data);
        if (linkageMile <= 0L) {
            return;
        }
        LinkagePopupHelper.showFirstLinkageCompletePopup(MainActivity.class
                        .getSimpleName(),
                getSupportFragmentManager(), linkageMile);
    }

    public void setCurrentTab(int position) {
        Logger.d(String.valueOf(position));
        // Selecting a different tab runs the tab-change listener; selecting the current one has no
        // effect in TabHost.
        mTabHost.setCurrentTab(position);
    }
    public int getCurrentTab() {
        return mTabHost.getCurrentTab();
    }

    public int getHeight() {
        // Height of the bottom tab bar, for fragments that lay out around it.
        return mTabWidget.getHeight();
    }

    private void initializeTab() {

        // The listener is set before tabs are added, so selecting the first tab during addTab
        // already pushes its fragment.
        mTabHost.setOnTabChangedListener(listener);
        mTabHost.setup();
        // Icons are indexed like tabTitles: home, category, wishlist, message, membership.
        int tabicon[] = new int[] {R.drawable.ic_tabbar_top, R.drawable.ic_tabbar_search,
                R.drawable.ic_tabbar_list,
                R.drawable.ic_tabbar_message, R.drawable.ic_tabbar_my_page};

        for (int i = 0; i < tabTitles.length; i++) {
            TabSpec spec = mTabHost.newTabSpec(tabTitles[i]);

            // Every tab uses the same tabcontent container; the visible page is whichever fragment
            // was last placed there.
            spec.setContent(new TabContentFactory() {
                @Override
                public View createTabContent(String tag) {
                    return findViewById(android.R.id.tabcontent);
                }
            });
            spec.setIndicator(createTabView(tabTitles[i], tabicon[i]));
            mTabHost.addTab(spec);
            mTabHost.getTabWidget().setShowDividers(TabWidget.SHOW_DIVIDER_NONE);
            // Installs the repeat-tap handling on each tab view right after it is added, since
            // getChildAt(i) needs the tab to exist.
            setTabDoubleClickSetting(i);
        }
        // The starting tab comes from the intent; TabHost ignores an index outside 0 to 4.
        int page = getPageArgument();
        mTabHost.setCurrentTab(page);
    }

    private void setTabDoubleClickSetting(final int page) {
        // The wishlist tab (index 2) gets no touch listener, so tapping it again does nothing
        // extra.
        if (page == 2) {
            // お気に入り
            return;
        }
        mTabHost.getTabWidget().getChildAt(page).setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only ACTION_UP is handled, and handleFooterClick returns false, so the touch is
                // not consumed and the TabWidget still performs its normal tab selection.
                if (MotionEvent.ACTION_UP != motionEvent.getAction()) {
                    return false; // up 以外すべて無視
                }
                return handleFooterClick(page);
            }
        });
    }

    private boolean handleFooterClick(final int page) {
        Logger.d("handleFooterClick");
        // Acts only on a tap on the tab that is already current; a tap on another tab is left to
        // the tab-change listener.
        if (page != mTabHost.getCurrentTab()) {
            return false;
        }
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(android.R.id
                .tabcontent);
        isShopMode = false;

        // A web view opened from this same tab is discarded: its saved state in Share is cleared
        // and the tab returns to its default fragment. Example: tab 3 showing a WebViewFragment
        // whose shown page is 3 goes back to the message list.
        if ((currentFragment instanceof WebViewFragment)
                && (((WebViewFragment) currentFragment).getShownPage() == page)) {

            Share.setWebViewBundle(page, null);
            Share.setIsWebFragmentNeedSaveRestore(page, false);
            returnDefaultFragment(null);
            return false;
        }
        switch (page) {
            case 0:
                // On home a repeat tap first closes the search; otherwise TopFragment scrolls to
                // the top. A web view from another tab stays, as there is no reset here.
                if (mSearchViewModel.isOpenHome()) {
                    mSearchViewModel.setCloseHome();
                    break;
                }
                if (currentFragment instanceof TopFragment) {
                    ((TopFragment) currentFragment).pageTop();
                }
                break;
            case 1:
                // On category a repeat tap closes the search first, then scrolls the list, and
                // otherwise returns to the category fragment.
                if (mSearchViewModel.isOpenCategory()) {
                    mSearchViewModel.setCloseCategory();
                    break;
                }
                if (currentFragment instanceof CategoryFragment) {
                    ((CategoryFragment) currentFragment).scrollToTop();
                    break;
                }
                returnDefaultFragment(null);
                break;
            case 2:
                // wish-list
                break;
            case 3:
                // On messages and membership a repeat tap scrolls the list, including
                // MileExchangeFragment on tab 4, or otherwise returns to the tab's default
                // fragment.
                if (currentFragment instanceof MessageFragment) {
                    ((MessageFragment) currentFragment).scrollToTop();
                    break;
                }
                returnDefaultFragment(null);
                break;
            case 4:
                if (currentFragment instanceof MembershipFragment) {
                    ((MembershipFragment) currentFragment).scrollToTop();
                    break;
                }
                if (currentFragment instanceof MileExchangeFragment) {
                    ((MileExchangeFragment) currentFragment).scrollToTop();
                    break;
                }
                returnDefaultFragment(null);
                break;
        }
        return false;
    }

    private void updateTypeFace(){
        // Every tab label gets the light font first and the current tab's label the regular font,
        // so only the selected tab stands out.
        for (int i = 0; i < mTabWidget.getTabCount(); i++) {
            TextView tv = (TextView) mTabWidget.getChildTabViewAt(i).findViewById(R.id.tab_text);
            if (tv != null) {
                tv.setTypeface(Memory.getGUFontLight(mContext));
            }
        }
        // In the tab listener the current tab view is already the newly chosen one when this runs.
        View tab = mTabHost.getCurrentTabView();
        if (tab != null) {
            TextView title = (TextView) tab.findViewById(R.id.tab_text);
            title.setTypeface(Memory.getGUFontRegular(mContext));
        }
    }

    private void getUserInfo() {
        // Success is ignored; a failure with "FINISH_ACTIVITY" closes this activity, one with
        // "START_TUTORIAL" opens the tutorial and closes this activity, and any other or null
        // status is ignored.
        Kick_getUserInfo.UserInfoListener listener = new Kick_getUserInfo.UserInfoListener() {
            @Override
            public void success(Rly1004Rcv_00_ok ok) {
            }

            @Override
            public void failed(String statusAlert) {
                if (statusAlert == null) {
                    return;
                }
                if (statusAlert.equals("FINISH_ACTIVITY")) {
                    Logger.d("finishActivity");
                    finish();
                }
                if (statusAlert.equals("START_TUTORIAL")) {
                    Logger.d("StartTutorial");
                    Intent intent = new Intent(MainActivity.this, TutorialActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        };
        // Passes false for error alerts and the class name as the caller path.
        Boolean errAlert = false;
        String path = getClass().getSimpleName();
        Kick_getUserInfo info = new Kick_getUserInfo();

        info.start(MainActivity.this, path, errAlert, listener);

    }

    /**
     * One listener at a time; setMessageListener replaces it, and it learns whether each message
     * fetch succeeded.
     */
    public interface MessageListener {
        void onMessageReceive(boolean result);
    }

    private MessageListener messageListener;

    public void setMessageListener(MessageListener listener) {
        messageListener = listener;
    }

    public void getMessage() {
        // The no-image picture is reloaded with every message fetch.
        this.getNoImage();
        Kick_getMessage.StatusListener listener = new Kick_getMessage.StatusListener() {
            @Override
            public void success() {
                if (messageListener != null) {
                    messageListener.onMessageReceive(true);
                }
                // Read ids are pruned first, then the difference against the previously seen
                // messages is counted. Example: 2 new messages store a badge count of 2 and the
                // new id list; with 0 new the stored count stays as it was. The badge view is
                // refreshed either way.
                Memory.optimizeExistedReadMessageId(MainActivity.this);//最適化

                // 新着メッセージがあるか確認 のちキャッシュ
                int num = Memory.getDifferencePreviousMessage(MainActivity.this);
                if (num > 0) {
                    Memory.setNumMessageBadge(MainActivity.this, num);
                    Memory.setMessaageIdList(MainActivity.this);
                }
                threadUnreadMessageBadgeMCE();

            }

            @Override
            public void failed() {
                Logger.d("Kick_getMessage failed()");
                // On failure only the listener is told; badge and stored ids stay unchanged.
                if (messageListener != null) {
                    messageListener.onMessageReceive(false);
                }
            }
        };
        Kick_getMessage.start(this, MainActivity.class.getSimpleName(), listener);

    }

    public interface NewsListener {
        void onNewsReceive(boolean result);
    }

    /**
     * The request in flight for the no-image picture; getNoImage cancels it before starting the
     * next one.
     */
    private ImageLoader.ImageContainer noImageContainer;
    /**
     * Created on first use by getNoImage and stopped in onDestroy.
     */
    private RequestQueue noImageQueue;
    /**
     * Any earlier no-image request is cancelled and its cached bitmap dropped before a fresh load,
     * so at most one request is in flight. One Volley queue is created on first use and reused.
     */
    private void getNoImage() {
        if (noImageQueue == null) {
            noImageQueue = Volley.newRequestQueue(mContext);
        }
        ImageLoaderPlus imageLoader = new ImageLoaderPlus(noImageQueue, ImageLruCache.getInstance());
        if (noImageContainer != null) {
            noImageContainer.cancelRequest();
            Logger.d("imageLoaderCancelled!");
            ImageLruCache.getInstance().clearBitmap(noImageContainer.getRequestUrl());
        }
        // The returned container is kept so the next call can cancel this request and drop its
        // cached bitmap.
        noImageContainer = imageLoader.get(
                noImageUrl, ImageLoaderPlus.getNoImageListener()
        );
    }

    /**
     * Single news listener, replaced by serNewsListener and told about each fetch result.
     */
    private NewsListener newsListener;

    public void serNewsListener(NewsListener listener) {
        newsListener = listener;
    }

    public void getNews() {
        Kick_getFeedNews.StatusListener listener = new Kick_getFeedNews.StatusListener() {
            @Override
            public void success() {
                if (newsListener != null) {
                    newsListener.onNewsReceive(true);
                }
                // Read news ids are pruned, and changed news raises the persisted badge flag and
                // stores the new id list. The badge then follows that flag, so it stays shown
                // after an unchanged fetch until something clears the flag.
                Memory.optimizeExistedReadNewsId(MainActivity.this);//最適化

                if (!Memory.isSamePreviousNews(MainActivity.this)) {
                    Memory.setKeyNeedShowNewsBadge(MainActivity.this, true);
                    Memory.setNewsIdLIST(MainActivity.this);
                }
                threadUnreadBadgeMCE(Memory.needShowNewsBadge(MainActivity.this)); // 新着badge更新

            }

            @Override
            public void failed() {
                // On failure only the listener is told; the badge stays as it was.
                Logger.d("Kick_getFeedNews failed()");
                if (newsListener != null) {
                    newsListener.onNewsReceive(false);
                }
            }
        };
        Kick_getFeedNews.start(this, MainActivity.class.getSimpleName(), listener);
    }

    /**
     * Adds on top of the shown fragment without removing it; the back-stack name lets
     * removeFragment pop back to this entry.
     */
    public void addFragment(Fragment fragment, String backStackName) {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(android.R.id.tabcontent, fragment, null);
        // ツリーにつける
        fragmentTransaction.addToBackStack(backStackName);
        fragmentTransaction.commit();
    }

    public void addFragmentFromRight(Fragment fragment, String backStackName) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Same as addFragment but slides in from the right; the last two animations play when the
        // entry is popped.
        fragmentTransaction.setCustomAnimations(
                R.animator.fragment_slide_left_enter,
                R.animator.fragment_slide_left_exit,
                R.animator.fragment_slide_right_enter,
                R.animator.fragment_slide_right_exit);
        fragmentTransaction.add(android.R.id.tabcontent, fragment, null);
        // ツリーにつける
        fragmentTransaction.addToBackStack(backStackName);
        fragmentTransaction.commit();
    }

    /**
     * Pops the back stack down to and including the named entry, then removes the fragment in a
     * separate transaction. onClickWebClose passes the fragment's class name, so this unwinds only
     * if the fragment was added under that name.
     */
    public void removeFragment(Fragment fragment, String backStacName) {

        FragmentManager manager = getSupportFragmentManager();
        manager.popBackStack(backStacName,
                FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.remove(fragment);
        fragmentTransaction.commit();
    }

    /**
     * Replaces whatever is in tabcontent with no back-stack entry; the tag argument is not used.
     */
    public void pushFragments(String tag,
            Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        Fragment delFragment = manager.findFragmentById(android.R.id.tabcontent);
        if (delFragment != null) {
            fragmentTransaction.remove(delFragment);
        }
        fragmentTransaction.replace(android.R.id.tabcontent, fragment, null);
        // Once state is saved a plain commit would throw IllegalStateException, so the
        // loss-allowing commit is used then.
        if (manager.isStateSaved()) {
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            fragmentTransaction.commit();
        }

    }

    public void changeWebViewFragment(String path) {
        changeWebViewFragment(path, false);
    }

    /**
     * With isRequestedBySpecialUser and a web view already shown, that web view loads the new
     * address and nothing else changes. Otherwise a new WebViewFragment replaces the current
     * fragment with no back-stack entry, so back presses reach it through onBackPressed and
     * onClickWebClose.
     */
    public void changeWebViewFragment(String path, boolean isRequestedBySpecialUser) {
        Logger.d("changeWebViewFragment:" + path);
        Bundle arg = new Bundle();
        arg.putString(KEY_URL, path);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(arg);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        Fragment fragmentDel = manager.findFragmentById(android.R.id.tabcontent);
        if (isRequestedBySpecialUser && (fragmentDel instanceof WebViewFragment)) {
            ((WebViewFragment) fragmentDel).loadUrl(path);
            return;
        }

        if (fragmentDel != null) {
            transaction.remove(fragmentDel);
        }

        transaction.setCustomAnimations(
                R.animator.fragment_slide_left_enter,
                R.animator.fragment_slide_left_exit,
                R.animator.fragment_slide_right_enter,
                R.animator.fragment_slide_right_exit);
        transaction.replace(android.R.id.tabcontent, fragment, null).commit();
        changeHeader(true);
    }

    /**
     * Opens path in the tab's web view for requestCode (the web view keeps it, see
     * WebViewFragment.getRequestCode); resultCode is the result the caller waits for.
     */
    public void changeWebViewFragmentForResult(String path, int requestCode, int resultCode) {
        Logger.d("changeWebViewFragmentForResult:" + path + " requestCode:" + requestCode + " resultCode:" + resultCode);
        // The web view keeps requestCode; onClickWebClose compares it with
        // Memory.getReqCodeAccount() to decide between removeFragment and returning to the tab's
        // default fragment. resultCode is only logged here.
        WebViewFragment fragment = WebViewFragment.getInstance(path, requestCode);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        Fragment fragmentDel = manager.findFragmentById(android.R.id.tabcontent);
        if (fragmentDel != null) {
            transaction.remove(fragmentDel);
        }

        transaction.setCustomAnimations(
                R.animator.fragment_slide_left_enter,
                R.animator.fragment_slide_left_exit,
                R.animator.fragment_slide_right_enter,
                R.animator.fragment_slide_right_exit);
        transaction.replace(android.R.id.tabcontent, fragment, null).commit();
        changeHeader(true);
    }

    /** Whether the tab shows a web page. */
    public boolean isCurrentBarIsForWeb() {
        return getSupportFragmentManager().findFragmentById(android.R.id.tabcontent) instanceof WebViewFragment;
    }

    /**
     * Built lazily by setConnectGoogleApi and then reused.
     */
    private GoogleApiClient mGoogleApiClient;

    /** Connects Google Play services' location API (this activity's onConnected) before a barcode scan. */
    public void setConnectGoogleApi() {
        if (mGoogleApiClient == null) {
            // Registers this activity for connection callbacks and the location API; connect is
            // called on every call to setConnectGoogleApi.
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addApi(LocationServices.API)
                    .build();
        }
        mGoogleApiClient.connect();
    }

    /**
     * Unlike changeWebViewFragment this keeps the previous fragment on the back stack;
     * popBackStackInclusive, which every tab switch runs, discards it along with the rest of the
     * stack.
     */
    public void changeWebViewFragmentAddToBackStack(String path) {
        Logger.d("changeWebViewFragmentAddToBackStack:" + path);
        Bundle arg = new Bundle();
        arg.putString(KEY_URL, path);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(arg);

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        transaction.setCustomAnimations(
                R.animator.fragment_slide_left_enter,
                R.animator.fragment_slide_left_exit,
                R.animator.fragment_slide_right_enter,
                R.animator.fragment_slide_right_exit);
        transaction.replace(android.R.id.tabcontent, fragment, null);
        transaction.addToBackStack(null);
        transaction.commit();
        changeHeader(true);
    }

    public void changeShopModeFragment() {
        Logger.d("changeShopModeFragment");
        ShopModeFragment fragment = new ShopModeFragment();

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // Shop mode slides in from the bottom and slides out upwards when popped; the previous
        // fragment stays still.
        transaction.setCustomAnimations(
                R.animator.fragment_slide_bottom_enter,
                R.animator.fragment_no_animation,
                R.animator.fragment_no_animation,
                R.animator.fragment_slide_top_exit);

        Fragment currentFragment = fm.findFragmentById(android.R.id.tabcontent);
        // The current fragment is hidden and then replaced within the same transaction, and the
        // back-stack entry lets a pop bring it back.
        if(currentFragment != null){
            transaction.hide(currentFragment);
        }

        transaction.replace(android.R.id.tabcontent, fragment);
        transaction.addToBackStack(null);

        transaction.commit();
        // Hides the tab bar and darkens the status bar; changeHeader undoes both when a tab's
        // default fragment returns.
        updateUiVisibilityForShopMode();
        isShopMode = true;
    }

    public void popBackStackInclusive() {
        FragmentManager fm = getSupportFragmentManager();
        Logger.d("stack count:" + fm.getBackStackEntryCount());
        if (fm.getBackStackEntryCount() > 0) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry. The pop is asynchronous,
            // so the count logged next may still be the old one, and transactions committed right
            // after run after the pop.
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        Logger.d("POP_BACK_STACK_INCLUSIVE stack count:" + fm.getBackStackEntryCount());
    }

    public void returnDefaultFragment(Bundle arg) {
        Logger.d("returnSearchViewFragment");
        // The back stack is cleared before choosing the fragment, so even the wishlist tab, which
        // has no default here, loses its stacked pages before the error return.
        popBackStackInclusive();
        Fragment fragment;

        switch (mTabHost.getCurrentTab()) {
            case 0:
                fragment = topFragment;
                break;
            case 1:
                fragment = categoryFragment;
                break;
            case 3:
                fragment = messageFragment;
                break;
            case 4:
                fragment = memberFragment;
                break;
            default:
                Logger.e("Illegal CurrentTab");
                return;
        }
        // Non-null arguments replace those of the reused tab fragment; onClickWebClose uses this
        // to pass "requestedURL" or "pagerPosition".
        if (arg != null) {
            fragment.setArguments(arg);
        }

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        Fragment delFragment = manager.findFragmentById(android.R.id.tabcontent);

        // 表示してあったら 消す必要ない
        if (delFragment == fragment) {
            return;
        }
        if (delFragment != null) {
            transaction.remove(delFragment);
        }

        // The slide direction is the reverse of the one used when opening web views, so going back
        // reads as a backward move.
        transaction.setCustomAnimations(
                R.animator.fragment_slide_right_enter,
                R.animator.fragment_slide_right_exit,
                R.animator.fragment_slide_left_enter,
                R.animator.fragment_slide_left_exit);

        transaction.replace(android.R.id.tabcontent, fragment, null);
        transaction.commit();
        changeHeader(false);
        showSearchFragmentIfProvisionalClose();
    }

    /**
     * Restores the normal chrome after shop mode or a web view: light status bar, visible tab bar
     * and a fresh cart count. The argument does not change the result.
     */
    public void changeHeader(Boolean b) {
        setStatusbarColor(false);
        mTabWidget.setVisibility(View.VISIBLE);
        updateCartCount();
    }


    /**
     * The header for a page of the search category list: level 0 is the top of the list, a
     * deeper level shows the header's back button.
     */
    public void setPageToChangeHeaderMethod(int level) {
        mHeaderViewModel.setCanGoBackChanged(level > 0);
    }

    /** The chosen category's title becomes the search field's hint, in the header and the panel. */
    public void changeSearchTitleByCategory(String title, SearchCategoryItem item) {
        mHeaderViewModel.setButtonKeywordHint(title);
        mSearchViewModel.setInputKeywordHint(title);
    }

    /** Whether the keyword field of the search panel has the focus (a search is being typed). */
    public boolean hasFocusEdSearch() {
        View keyword = findViewById(R.id.edit_keyword);
        // False when the layout has no keyword field, as findViewById then returns null.
        return keyword != null && keyword.hasFocus();
    }

    /** The personal feed's filter icon is marked while favourite tags narrow the feed. */
    public void handlePfFilterIcon() {
        View filterIcon = findViewById(R.id.pf_filter_icon);
        if (filterIcon != null) {
            // Marked when at least one favourite tag id is stored; an empty list clears the mark.
            filterIcon.setSelected(!Memory.getFavoritePFTagIds(this).isEmpty());
        }
    }

    public void updateUiVisibilityForShopMode() {
        setStatusbarColor(true);
        // GONE rather than INVISIBLE, so tabcontent can use the tab bar's space while shop mode is
        // shown.
        mTabWidget.setVisibility(View.GONE);
    }

    private boolean isVisibleLinkagePromotionBar() {
        View v = findViewById(R.id.linkage_promotional_bar);
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    public boolean updateUiVisibilityForLinkagePromotionalBar(final boolean isVisible) {

        // Reports whether the bar is shown after the call. Example: asking to show an already
        // visible bar returns true without rechecking canLinkage; asking to show a hidden bar
        // while canLinkage is false hides it and returns false; asking to hide always returns
        // false.
        boolean isAlreadyVisible = isVisibleLinkagePromotionBar();
        if (isVisible && isAlreadyVisible) {
            return isAlreadyVisible;
        }
        boolean isVisiblePromotion = isVisible && canLinkage();

        int visibility = isVisiblePromotion ? View.VISIBLE : View.GONE;
        setVisibilityForLinkagePromotionalBar(visibility);
        return isVisiblePromotion;
    }

    private boolean canLinkage() {
        // All three helpers must agree: not yet linked, outside the waiting interval and outside
        // maintenance.
        return LinkageHelper.isNotLinkage(this)
                && LinkageHelper.isNotWithinInterval(this)
                && LinkageHelper.isNotWithinMaintenance();
    }

    private void setVisibilityForLinkagePromotionalBar(int visibility) {
        View view = findViewById(R.id.linkage_promotional_bar);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    private void setStatusbarColor(boolean isDark) {
        Window window = getWindow();
        // The current system UI flags are read first so only the light-status-bar bit is changed
        // and the other flags keep their values. Example: dark clears the bit (white icons on the
        // dark colour), light sets it (dark icons on white). Below API 23 the flag does not exist,
        // so only the colour changes.
        int visibility = window.getDecorView().getSystemUiVisibility();
        if (isDark) {
            // 背景黒
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.getDecorView().setSystemUiVisibility(
                        visibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.primary_dark));
        } else {
            // 白色: 上のアイコン 黒
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.getDecorView().setSystemUiVisibility(
                        visibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    private View createTabView(final String tabTitle, int icon) {
        // Each tab view is inflated with no parent and handed to TabSpec.setIndicator, which
        // attaches it to the TabWidget.
        View view = LayoutInflater.from(this).inflate(R.layout.tabs_icon, null);
        ImageView tabicon = (ImageView) view.findViewById(R.id.tab_icon);
        tabicon.setImageDrawable(ContextCompat.getDrawable(this, icon));
        TextView tab = (TextView) view.findViewById(R.id.tab_text);
        tab.setText(tabTitle);

        // The message tab is recognised by its icon id, and its badge view is kept in
        // mUnreadMessageBadge and starts hidden until setUnreadMessageBadgeMCE shows a count.
        if (icon == R.drawable.ic_tabbar_message) {
            //badge
            mUnreadMessageBadge = (TextView) view.findViewById(R.id.badge);
            mUnreadMessageBadge.setGravity(Gravity.CENTER);
            mUnreadMessageBadge.setVisibility(View.GONE);
        }
        return view;
    }

    public void openQRscanView() {
        // Uses the QRcode request code, so the scan result returns to the QRcode branch of
        // onActivityResult.
        ZxingController.openScanView(this, QRcode);
    }

    private void checkGuScheme(String url) {
        // GuSchemeBase inspects the address and calls back one of these actions: switch tab, open
        // an in-app web activity, open an external viewer, send the inquiry mail or open the
        // linkage web activity.
        new GuSchemeBase(this, new GuSchemeDefaultListener() {
            @Override
            public void changeCurrentTab(int tabValue) {
                Logger.d("changeCurrentTab");
                mTabHost.setCurrentTab(tabValue);
            }

            @Override
            public void openIntWebView(String webViewUrl, String[] argArray) {
                Intent intent = new Intent(MainActivity.this, SimpleWebActivity.class);
                intent.putExtra(KEY_URL, webViewUrl);
                // Only an array of exactly two elements adds one extra, with element 0 as key and
                // element 1 as value; any other length adds nothing.
                if (argArray != null && argArray.length == 2) {
                    intent.putExtra(argArray[0], argArray[1]);
                }
                startActivity(intent);
            }

            @Override
            public void openExtWebView(String webViewUrl) {
                // Hands the address to whatever app handles ACTION_VIEW for it.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(webViewUrl));
                startActivity(intent);
            }

            @Override
            public void sendInquiryMail() {
                GuUtils.sendInquiryMail(MainActivity.this,
                        getResources().getString(R.string.text_inquiry_mail_address));
            }

            @Override
            public void openUrlLinkage(String webViewUrl, String[] argStrings) {
                Intent intent = new Intent(MainActivity.this,
                        LinkageWebActivity.class);
                intent.putExtra(KEY_URL,
                        webViewUrl);
                if (argStrings != null && argStrings.length == 2) {
                    intent.putExtra(argStrings[0], argStrings[1]);
                }
                startActivity(intent);
            }
        }).judgeScheme(url);
    }

    private void onClickWebClose(WebViewFragment webViewFragment) {
        Logger.d("onClickWebClose");
        // The web view gets the first chance to handle the close itself; a true result ends the
        // method here.
        if (webViewFragment.onClickClose()) {
            return;
        }
        // A web view opened for the account request code is removed by its back-stack name instead
        // of returning to the tab's default fragment.
        if (webViewFragment.getRequestCode() == Memory.getReqCodeAccount()) {
            // アカウントからきた会員
            removeFragment(webViewFragment, webViewFragment.getClass().getName());
            return;
        }
        Bundle arg = new Bundle();
        switch (mTabHost.getCurrentTab()) {
            case 0:
                // top
                if (isShopMode) {
                    popBackStackInclusive();
                    changeShopModeFragment();
                    return;
                }
                // The web view's requested address is passed to the top fragment under
                // "requestedURL" when it is not empty.
                String emptyWebUrl = webViewFragment.getRequestedURL();
                if (!TextUtils.isEmpty(emptyWebUrl)) {
                    arg.putString("requestedURL", emptyWebUrl);
                }
                break;
            case 1:

                break;

            // On the wishlist tab closing does nothing further, and the web view stays.
            case 2:
                //wishlist
                return;
            case 3:
                // On messages the web view's pager position is passed back so the message list
                // reopens on the same page.
                arg.putInt("pagerPosition",
                        webViewFragment.getPagerPosition());
                break;
            default:
                break;
        }

        returnDefaultFragment(arg);
        // Saved web state is cleared only when the web view was shown for page 0, 1 or 3; the
        // entry cleared is the current tab's. Example: closing on tab 3 with shown page 3 clears
        // Share's bundle and restore flag for tab 3.
        switch (webViewFragment.getShownPage()) {
            case 0:
            case 1:
            case 3:
                break;
            default:
                return;
        }
        Share.setWebViewBundle(mTabHost.getCurrentTab(), null);
        Share.setIsWebFragmentNeedSaveRestore(mTabHost.getCurrentTab(), false);
    }

    public void onClickActionbarShopModeClose() {
        Logger.d("onClickShopModeClose");
        // The flag is cleared even when no shop-mode fragment is shown; the rest runs only when
        // ShopModeFragment is current.
        isShopMode = false;
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(
                android.R.id.tabcontent);
        if (!(currentFragment instanceof ShopModeFragment)) {
            return;
        }
        returnDefaultFragment(null);
        // On the home tab TopFragment is told that shop mode ended.
        if (mTabHost.getCurrentTab() == 0) {
            topFragment.updateShopMode();
        }
    }

    TabHost.OnTabChangeListener listener = new TabHost.OnTabChangeListener() {
        @Override
        public void onTabChanged(String tabId) {
            // Runs before the footer index is updated, so it marks an open search on the tab being
            // left as WILL_OPEN; FooterViewModel then stores the new tab for later restoration.
            setSearchWillOpen(mFooterViewModel.getFooterTabIndex());
            mFooterViewModel.setFooterTabIndex(mTabHost.getCurrentTab());
            // Pending Volley requests are cancelled through VolleySingleton, and the web-view
            // stack of the old tab is cleared before the new fragment is pushed.
            VolleySingleton.getInstance().cancel();
            Share.setCancelShowProgress(false);
            popBackStackInclusive();
            // User info is refreshed only on category, wishlist and message tabs, and only when
            // Share reports that the refresh interval has passed.
            if ((!tabId.equals(navTop)) && (!tabId.equals(navMember)) &&
                    Share.isAbleTermPassed_UserInfo()) {
                // ユーザーinfo時間チェック
                Logger.d("5分経過チェック(userinfo)");
                getUserInfo(); // ここでしか呼ばれてない
            }

            // Fonts are updated before the fragment swap, so the new tab's label is the one shown
            // bold.
            updateTypeFace();
            if (tabId.equals(navTop)) {
                pushFragments(tabId, topFragment);
                // The top fragment is pushed first and receives the fixed action bar height
                // afterwards, then news and messages are fetched again.
                Bundle arg = new Bundle();
                arg.putInt("actionbar_height", actionBarHeight);
                topFragment.setArguments(arg);
                getNews();
                getMessage();
            } else if (tabId.equals(navCategory)) {
                pushFragments(tabId, categoryFragment);
                Gu.sendEvent(MainActivity.this, "SEARCH", "click", "TAB");
            } else if (tabId.equals(navWishlist)) {
                // The wishlist fragment receives a fixed address under KEY_URL every time its tab
                // is selected.
                Bundle arg = new Bundle();
                String url = "https://tracker.adplan7.com/wa/c/r/p?md=1362&cp=108462&agr=8731363" +
                        "&ad=14385172";
                arg.putString(KEY_URL, url);
                favoriteFragment.setArguments(arg);
                pushFragments(tabId, favoriteFragment);
            } else if (tabId.equals(navMessage)) {
                pushFragments(tabId, messageFragment);
                // Opening the message tab resets the stored badge count to 0 and hides the badge.
                Memory.setNumMessageBadge(MainActivity.this, 0);
                threadUnreadMessageBadgeMCE();
            } else if (tabId.equals(navMember)) {
                pushFragments(tabId, memberFragment);
            }
            // Restores normal chrome and reopens a search panel that was provisionally closed on
            // the new tab.
            changeHeader(false);

            showSearchFragmentIfProvisionalClose();
        }
    };

    private void initSearchFragment() {
        // Home and category search states drive the same panel through toggleSearchFragment.
        mSearchViewModel.setHomeSearchStateListener(this, new SearchViewModel
                .HomeSearchStateListener() {
            @Override
            public void onChanged(@NonNull SearchViewModel.SearchState newValue) {
                toggleSearchFragment(newValue);
            }
        });
        mSearchViewModel.setCategorySearchStateListener(this, new SearchViewModel
                .CategorySearchStateListener() {
            @Override
            public void onChanged(@NonNull SearchViewModel.SearchState newValue) {
                toggleSearchFragment(newValue);
            }
        });
        mSearchViewModel.setItemSelectedListener(this, new SearchViewModel.ItemSelectedListener
                () {
            @Override
            public void onItemSelected(String uri) {
                // Before leaving for the result page the current tab's open search is marked
                // WILL_OPEN, so it can come back after the web view is closed.
                setSearchWillOpen(mTabHost.getCurrentTab());
                changeWebViewFragment(uri);
            }
        });
        View ignoringTouch = findViewById(R.id.parent_search_fragment);
        // The panel consumes every touch, so taps on it do not reach the fragment underneath.
        ignoringTouch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

    }

    private void toggleSearchFragment(@NonNull SearchViewModel.SearchState state) {
        // CLOSED and PROVISIONAL_CLOSE both hide the panel, OPEN shows it, and other states such
        // as WILL_OPEN leave it as it is.
        switch (state) {
            case CLOSED:
            case PROVISIONAL_CLOSE:
                hideSearchFragment();
                break;
            case OPEN:
                showSearchFragment();
                break;
            default:
                break;
        }
    }

    private void showSearchFragment() {
        View view = findViewById(R.id.parent_search_fragment);
        view.setVisibility(View.VISIBLE);
    }

    private void hideSearchFragment() {
        // The panel stays visible while the view model reports a conflicting state; otherwise it
        // is hidden and the keyword field loses focus.
        if (mSearchViewModel.isConflictStatus()) {
            return;
        }
        View view = findViewById(R.id.parent_search_fragment);
        view.setVisibility(View.GONE);
        mSearchViewModel.setInputKeywordClearFocus();
    }

    private void setSearchWillOpen(int tabIndex) {
        // Only home (0) and category (1) have a search panel; other tab indexes are ignored.
        switch (tabIndex) {
            case 0:
                // Home
                if (mSearchViewModel.getHomeSearchState() == SearchViewModel.SearchState.OPEN) {
                    mSearchViewModel.setHomeSearchState(SearchViewModel.SearchState.WILL_OPEN);
                }
                break;
            case 1:
                // category
                if (mSearchViewModel.getCategorySearchState() == SearchViewModel.SearchState.OPEN) {
                    mSearchViewModel.setCategorySearchState(SearchViewModel.SearchState
                            .WILL_OPEN);
                }
                break;
            default:
                break;
        }
    }

    private void showSearchFragmentIfProvisionalClose() {
        // The reverse of setSearchWillOpen for the tab now shown: a PROVISIONAL_CLOSE search panel
        // on tab 0 or 1 is set back to OPEN.
        switch (mTabHost.getCurrentTab()) {
            case 0:
                if (mSearchViewModel.getHomeSearchState() == SearchViewModel.SearchState
                        .PROVISIONAL_CLOSE) {
                    mSearchViewModel.setHomeSearchState(SearchViewModel.SearchState.OPEN);
                }
                break;
            case 1:
                if (mSearchViewModel.getCategorySearchState() == SearchViewModel.SearchState
                        .PROVISIONAL_CLOSE) {
                    mSearchViewModel.setCategorySearchState(SearchViewModel.SearchState.OPEN);
                }
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.overlay_background)
    void onClickOverlayBackground() {
        // A tap on the overlay closes the top fragment's list when it is shown, and always forces
        // the menu state to FORCE_CLOSE.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(android.R.id
                .tabcontent);
        if (currentFragment instanceof TopFragment) {
            ((TopFragment) currentFragment).closeWmkList();
        }
        mWMKViewModel.setMenuOpenState(WMKViewModel.MenuOpenState.FORCE_CLOSE);
    }

    public void adaptiveOverlayBackground(boolean isMenuOpen, Float alpha) {
        // The overlay is made visible first so the alpha applies; it is hidden again only when the
        // menu is closed and alpha is 0 or below. Example: (false, 0.0) gives GONE; (true, 0.0)
        // leaves it visible but fully transparent, still catching taps.
        overlayBackground.setVisibility(View.VISIBLE);
        overlayBackground.setAlpha(alpha);

        if (!isMenuOpen && alpha <= 0.0F) {
            overlayBackground.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    protected void onMessageUpdated() {

    }

    /**
     * Implemented by fragments that register through addOnBackPressedCallback; onBackPressed calls
     * it for the fragment shown in tabcontent.
     */
    public interface OnBackPressedCallback {
        void onBackPressed();
    }

    /**
     * Created once in setCreateCommands and reused on each tab switch, so their state persists
     * between switches; the favourite fragment receives new arguments on every selection.
     */
    CategoryFragment categoryFragment;
    FavoriteFragment favoriteFragment;
    TopFragment topFragment;
    MessageFragment messageFragment;
    MembershipFragment memberFragment;

    /**
     * Bound views; onBackPressed checks mTabHost for null before the binding is done.
     */
    @BindView(android.R.id.tabhost)
    TabHost mTabHost;
    @BindView(android.R.id.tabs)
    TabWidget mTabWidget;

    /**
     * The news badge view, taken from TopFragment by setUnreadBadgeMCE; null until that fragment
     * has been current.
     */
    TextView mUnreadNewsBadge;
    /**
     * Set by createTabView for the message tab and used by setUnreadMessageBadgeMCE.
     */
    TextView mUnreadMessageBadge;
    /**
     * True between changeShopModeFragment and a close or repeat tap; onClickWebClose uses it to
     * return to shop mode on the home tab.
     */
    private boolean isShopMode = false;

    private HeaderViewModel mHeaderViewModel;
    private SearchViewModel mSearchViewModel;
    private WMKViewModel mWMKViewModel;
    private CategoryViewModel mCategoryViewModel;
    private FooterViewModel mFooterViewModel;
    private MembershipViewModel mMembershipViewModel;

    /**
     * Copies of the tab titles, compared with the tab id in the tab-change listener to choose the
     * fragment.
     */
    String navTop;
    String navCategory;
    String navWishlist;
    String navMessage;
    String navMember;
    /**
     * Fixed at five entries, matching the icon array in initializeTab.
     */
    String[] tabTitles = new String[5];
    /**
     * Constant passed to TopFragment under "actionbar_height" on every home-tab selection.
     */
    private int actionBarHeight = 100;

    @BindView(R.id.overlay_background)
    View overlayBackground;

    private SystemInfoViewModel mSystemInfoViewModel;

    private LoadingViewModel mLoadingViewModel;
    private LoadStateHandler mLoadStateHandler;

    private AttentionPopupViewModel mAttentionPopupViewModel;

    /**
     * Opened by the header cart button through changeWebViewFragment.
     */
    private final String GuMyCartUrl = "https://tracker.adplan7" +
            ".com/wk/c/r/p?md=962&cp=116147&agr=8844035&kw=33979980";
    /**
     * Picture loaded into ImageLruCache by getNoImage.
     */
    private final String noImageUrl =
            "https://www.shop.example/jp/ja/feature-common/parts/assets/images/nopicture_JP.gif";


    /**
     * Addresses opened from the attention dialog go through checkGuScheme, which decides how they
     * are shown.
     */
    class AttentionPopupListener implements AttentionDialogFragment.NeedSchemeCheckListener {
        @Override
        public void didMeOpenWeb(String url) {
            checkGuScheme(url);
        }
    }


    // request code of the barcode / QR scan screen
    private static final int QRcode = 0xc0de;
    /**
     * Request code whose result makes onActivityResult select the home tab.
     */
    private static final int FirstLaunchActivityQRcode = 103;
}
