/*
 * Shows a splash screen, prepares the stored top-base JSON, and then routes the user to
 * MainActivity or TutorialActivity. On start, a worker thread stores a default top-base JSON if
 * none is saved, then posts a server request to the UI thread, and a successful response
 * overwrites the stored value. Navigation starts when the version-check negative button is pressed
 * or a permission-protected broadcast arrives. Both go through nextActivity, then
 * preStartNextActivity, which picks a first-start, AppLinks, custom-scheme or default route.
 * Routes hand data to the next screen through the static Memory and Share stores and intent
 * extras, and finish this activity.
 */
package com.norvovel.activities;

import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;

import com.norvovel.GUActivityLifecycleCallbacks;
import com.norvovel.GUApplication;
import com.norvovel.R;
import com.norvovel.adapters.TopTabAdapter;
import com.norvovel.caches.Memory;
import com.norvovel.caches.Share;
import com.norvovel.home.HttpApiTopPath;
import com.norvovel.home.HttpApiTopPathResp;
import com.norvovel.impls.OnFragmentInteractionListener;
import com.norvovel.models.MembershipViewModel;
import com.norvovel.schemes.GuSchemeBase;
import com.norvovel.schemes.GuSchemeDefaultListener;
import com.norvovel.schemes.GuSchemeSplash;
import com.norvovel.utilities.GuUtils;
import com.norvovel.shop_mode.ShopModeNotification;
import com.norvovel.utilities.AppLinksURLBuilder;
import com.norvovel.utilities.Logger;

import java.util.Set;

/**
 * The activity never leaves on a timer of its own; it moves on only through nextActivity, a
 * GuSchemeSplash listener callback, or onActivityResult.
 */
public class SplashActivity extends BaseActivityNoTitleBar implements OnFragmentInteractionListener {
    /**
     * Extra key holding the URL passed to SimpleWebActivity and LinkageWebActivity.
     */
    private static final String KEY_URL = "URL";

    // AppLinks
    private static final String APPLINKS_GU_SCHEME = "https";
    /**
     * isAppLinks compares this to Uri.getAuthority exactly, so a URL with a port, user info or
     * another subdomain does not count as an AppLink.
     */
    private static final String APPLINKS_GU_DOMAIN = "www.apparel-shop.example";

    /**
     * Extra keys set on the intent for MainActivity or TutorialActivity: the page index and the
     * shop-mode and review-dialog flags.
     */
    private static final String KEY_PAGE = "PAGE";
    private static final String KEY_SHOP_MODE = "SHOP_MODE";
    private static final String KEY_REVIEW_DIALOG = "REVIEW_DIALOG";


    /**
     * Set only when returning from the barcode web view (request code 113).
     */
    private static final String KEY_FROM_BARCODE_VIEW = "FromBarcodeView";

    @BindView(R.id.image_splash_logo)
    ImageView mimageLogo;

    /**
     * The field is not cleared after unregistering, so a later call, for example from onDestroy
     * after nextActivity, raises IllegalArgumentException, which unregisterSplashReceiver catches
     * and logs.
     */
    private SplashReceiver mBroadcastReceiver;

    // Membership
    private MembershipViewModel mMembershipViewModel;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before startNextActivity(int) reads the one-time member page from it.
        mMembershipViewModel = ViewModelProviders.of(this).get(MembershipViewModel.class);

    }

    @Override
    protected void onDestroy() {
        unregisterSplashReceiver();
        super.onDestroy();
    }


    /**
     * The default must be stored before the server request, so a failed request still leaves a
     * usable value. The asset work runs off the main thread, and the HTTP call is then posted back
     * to the UI thread.
     */
    @Override
    protected void initVariables(final Bundle savedInstance) {
        // 未保存ならアセットのデフォルトを保存してから、サーバからTOPベースURLを取得する
        new Thread(new Runnable() {
            @Override
            public void run() {
                getDefaultTopBaseJson();
                getTopBaseUrlOnUiThread();
            }
        }).start();
    }

    @Override
    protected void initData(Bundle savedInstance) {
    }

    @Override
    protected void setCreateCommands(Bundle savedInstance) {
        // Only senders holding the signature permission can deliver this action, and any such
        // broadcast advances via nextActivity.
        mBroadcastReceiver = new SplashReceiver();
        IntentFilter intentFilter = new IntentFilter("com.norvovel.UPDATE_LATER");
        registerReceiver(mBroadcastReceiver, intentFilter,
                "com.norvovel.permission.BROADCAST_SIGNATURE",
                null);

        setStatusbarColor();
        startVersionCheck();
    }

    private void setStatusbarColor() {
        Window window = getWindow();

        // Android 6.0以降の処理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int statusbarContrast = window.getDecorView().getSystemUiVisibility();
            statusbarContrast = statusbarContrast & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; // 対象フラグ以外は既存ステータスを維持し、対象フラグのみを外す。
            window.getDecorView().setSystemUiVisibility(statusbarContrast);
        }
        window.setStatusBarColor(ContextCompat.getColor(SplashActivity.this, R.color.primary_dark));
    }

    /**
     * If the application has no lifecycle callbacks, no listener is installed and only the
     * broadcast can move the splash on.
     */
    private void startVersionCheck() {

        // UpdateLater用リスナー

        GUActivityLifecycleCallbacks callbacks = getLifecycleCallbacks();
        if (callbacks == null) {
            return;
        }

        // Each button acts only while the listener is still installed and uninstalls it first. The
        // positive button leaves the splash open, and the negative button proceeds to routing.
        callbacks.setListener(new GUActivityLifecycleCallbacks.verCheckListener() {
            @Override
            public void positiveClicked() {
                Logger.d("positiveClicked - CallBack");
                GUActivityLifecycleCallbacks cb = getLifecycleCallbacks();
                if (cb != null && cb.getListener() != null) {
                    cb.setListener(null);
                    return;
                }
            }

            @Override
            public void negativeClicked() {
                Logger.d("negativeClicked - CallBack");
                GUActivityLifecycleCallbacks cb = getLifecycleCallbacks();
                if (cb != null && cb.getListener() != null) {
                    cb.setListener(null);
                    nextActivity();
                    return;
                }
            }
        });
    }

    private GUActivityLifecycleCallbacks getLifecycleCallbacks() {
        // Assumes the Application object is a GUApplication; any other type throws
        // ClassCastException.
        return ((GUApplication) getApplication()).getLifecycleCallbacks();
    }

    /**
     * The "from" extra selects the delay. With no extra, or an unknown one, routing runs after 500
     * ms. For the two notification sources it waits 1000 ms and first applies the "newsUrl" extra.
     */
    private void nextActivity() {
        unregisterSplashReceiver();
        String from = getIntent().getStringExtra("from");
        if (from == null) {
            nextActivity(500);
        } else if (from.equals(MyPopinfoMessageView.class.getSimpleName())
                || from.equals(ShopModeNotification.class.getSimpleName())) {
            int delay = 1000;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    String ACTION1URL = getIntent().getStringExtra("newsUrl");

                    // When getAppFirstStarted is false, a non-empty Gu URL is forced into the web
                    // fragment and the next screen opens at page 0 at once, skipping
                    // preStartNextActivity. Otherwise the forced URL and bottom tab are reset.
                    if (!Memory.getAppFirstStarted(SplashActivity.this)) {

                        //一度でもアプリが起動したことがあれば、遷移先URLから設定する
                        if (ACTION1URL != null && ACTION1URL.length() > 0 && GuUtils.isGuURL(ACTION1URL)) {
                            Share.setWebFragmentForceLoadURL(getIntent().getStringExtra("newsUrl"));
                            GuSchemeBase.setScreenDisplayFromParam(ACTION1URL);
                            startNextActivity(0);
                        } else {
                            Share.setWebFragmentForceLoadURL("");
                            Share.setChangeCurrentBottomTabPage(-1);
                            nextActivity(0);
                        }

                    } else {

                        // The && binds tighter than ||. So the reset happens when the tutorial is
                        // unread or newsUrl is non-empty. For example, with the tutorial read and
                        // newsUrl empty, Share is left untouched.
                        if (!Memory.getReadTutorial(SplashActivity.this)
                                || ACTION1URL != null && ACTION1URL.length() > 0) {
                            Share.setWebFragmentForceLoadURL("");
                            Share.setChangeCurrentBottomTabPage(-1);
                        }
                        nextActivity(0);
                    }
                }
            }, delay);
        } else {
            nextActivity(500);
        }
    }

    private void unregisterSplashReceiver() {
        if (mBroadcastReceiver == null) {
            return;
        }

        try {
            unregisterReceiver(mBroadcastReceiver);
        } catch (IllegalArgumentException e) {
            Logger.e("unregisterSplashReceiver", e);
        }
    }

    /**
     * new Handler() binds to the calling thread's looper, so this must be called from a thread
     * with a looper; here that is the main thread.
     */
    private void nextActivity(int delay) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                preStartNextActivity();
            }
        }, delay);
    }

    /**
     * The checks run in order and the first match wins: first-start state, then AppLinks, then
     * custom scheme, then a plain start at page 0.
     */
    private void preStartNextActivity() {
        Logger.d("preStartNextActivity");

        // アプリ起動が一度もない場合はそのまま表示
        if (Memory.getAppFirstStarted(this)) {
            Share.setChangeCurrentBottomTabPage(-1);
            startNextActivity(0);
            return;
        }

        // AppLinksからの起動の場合
        if (isAppLinks()) {
            Uri uri = getIntent().getData();
            // isAppLinks already requires non-null data on this same intent, so this early return
            // leaves the splash open only if the data changed in between.
            if (uri == null) {
                return;
            }
            // URLを組み立て
            Share.setChangeCurrentTopTabPage(TopTabAdapter.TabType.ONLINE_STORE);
            Share.setChangeCurrentBottomTabPage(0);
            // Opens the Online Store top tab at bottom tab 0 and force-loads the URL that
            // AppLinksURLBuilder rebuilds from the incoming link.
            Share.setWebFragmentForceLoadURL(new AppLinksURLBuilder(uri.toString()).build().toString());

            startNextActivity(0);
            return;
        }

        // 一度でもアプリが起動したことがあるが、遷移先URLへ移動の場合
        Uri url = getGuSchemeUri();
        String barcodeBase64 = Memory.getBarcodeBase64(this);
        // The scheme route is taken only when a barcode string is stored; otherwise the URL is
        // ignored and the default start is used.
        if (url != null && !TextUtils.isEmpty(barcodeBase64)) {
            startGuSchemeSplash(url.toString());
            return;
        }

        startNextActivity(0);
    }

    // AppLinks関連のメソッド
    private boolean isAppLinksEnable() {
        return getResources().getBoolean(R.bool.enable_deep_links);
    }

    private boolean isAppLinks() {
        if (!isAppLinksEnable()) {
            return false;
        }
        String action = getIntent().getAction();
        boolean isViewIntent = Intent.ACTION_VIEW.equals(action);

        boolean hasCategoryBrowsable = getIntent().hasCategory(Intent.CATEGORY_BROWSABLE);

        Set<String> categories = getIntent().getCategories();
        boolean hasNotCategories = categories == null || categories.isEmpty();

        Uri data = getIntent().getData();
        boolean hasData = data != null;
        boolean hasAuthority = hasData && APPLINKS_GU_DOMAIN.equals(data.getAuthority());
        boolean hasApplinkScheme = hasData && APPLINKS_GU_SCHEME.equals(data.getScheme());

        boolean isDefaultBrowsable = isViewIntent && (hasCategoryBrowsable || hasNotCategories);

        return isDefaultBrowsable && hasAuthority && hasApplinkScheme;
    }

    //GUSchemeのURI解析
    private Uri getGuSchemeUri() {
        Intent intent = getIntent();
        if (intent == null) {
            return null;
        }

        String url = getIntent().getStringExtra("newsUrl");
        if (url != null) {
            if (!GuUtils.isGuURL(url)) {
                return null;
            }
            return Uri.parse(url);
        }

        if (!Intent.ACTION_VIEW.equals(intent.getAction())) {
            return null;
        }

        return intent.getData();
    }

    /**
     * judgeScheme parses the URL and calls back into the listener. Each callback either starts the
     * next screen and finishes, or opens a web activity for a result that onActivityResult
     * handles.
     */
    private void startGuSchemeSplash(String url) {
        GuSchemeDefaultListener listener = new GuSchemeDefaultListener() {

            @Override
            public void changeCurrentTab(int position) {
                // Tab position 5 becomes page 0 with the shop-mode flag; any other position is
                // passed through as the page index.
                if (position == 5) {
                    Intent barcodeIntent = getNextActivityIntent();
                    barcodeIntent.putExtra(KEY_PAGE, 0);
                    barcodeIntent.putExtra(KEY_SHOP_MODE, true);
                    startNextActivity(barcodeIntent);
                } else {
                    startNextActivity(position);
                }
            }

            @Override
            public void openIntWebView(String url, String[] params) {
                Intent intent = new Intent(SplashActivity.this, SimpleWebActivity.class);
                intent.putExtra(KEY_URL, url);

                // An array of exactly two elements is used as one extra key and value; any other
                // length is ignored.
                if (params != null && params.length == 2) {
                    intent.putExtra(params[0], params[1]);
                }

                // onActivityResult reacts only to codes 103 and 113, so the return moves on only
                // if Memory's code is one of those.
                int requestCode = Memory.getReqCodeCustomURL();
                startActivityForResult(intent, requestCode);
            }

            @Override
            public void openExtWebView(String url) {
                Intent intent = new Intent(SplashActivity.this, SimpleWebActivity.class);
                intent.putExtra(KEY_URL, url);

                int requestCode = Memory.getReqCodeCustomURL();
                startActivityForResult(intent, requestCode);
            }

            @Override
            public void sendInquiryMail() {
                startNextActivity(0);
            }

            @Override
            public void openBarcodeView(String barcodeBase64) {
                // The barcode string itself is passed as the URL extra.
                openWebViewActivity(barcodeBase64);
            }

            @Override
            public void noHitScheme() {
                startNextActivity(0);
            }

            @Override
            public void openReviewDialog() {
                Intent intent = getNextActivityIntent();
                intent.putExtra(KEY_PAGE, 0);
                intent.putExtra(KEY_REVIEW_DIALOG, true);
                startNextActivity(intent);
            }

            @Override
            public void afterSendCampaign() {
                startNextActivity(0);
            }

            @Override
            public void openUrlLinkage(final String url, final String[] params) {
                final Intent intent = new Intent(SplashActivity.this, LinkageWebActivity.class);
                intent.putExtra(KEY_URL, url);

                if (params != null && params.length == 2) {
                    intent.putExtra(params[0], params[1]);
                }

                int requestCode = Memory.getReqCodeCustomURL();
                startActivityForResult(intent, requestCode);
            }
        };
        GuSchemeSplash scheme = new GuSchemeSplash(this, listener);
        scheme.judgeScheme(url);
    }

    private void openWebViewActivity(String barcodeBase64) {
        Intent intent = new Intent(SplashActivity.this, SimpleWebActivity.class);
        intent.putExtra(KEY_URL, barcodeBase64);
        startActivityForResult(intent, Memory.getReqCodeBarcode());
    }


    /**
     * The member page is read with getPageOnce and attached as "member_page" when present.
     * Disabling the transition animation and finishing keep the splash out of the back stack.
     */
    private void startNextActivity(int pageIndex) {
        Intent intent = getNextActivityIntent();
        intent.putExtra(KEY_PAGE, pageIndex);

        // 会員ページ直接遷移を行う場合には対応する遷移先を設定
        MembershipViewModel.Page member_page = mMembershipViewModel.getPageOnce();
        if (member_page != null) {
            intent.putExtra("member_page", member_page.getCode());
        }
        startActivity(intent);

        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * Used for intents the caller has already filled; unlike the int overload, no member page is
     * attached.
     */
    private void startNextActivity(Intent intent) {
        startActivity(intent);
        overridePendingTransition(0, 0);
        finish();
    }

    private Intent getNextActivityIntent() {
        // MainActivity if the tutorial has been read, otherwise TutorialActivity.
        return new Intent(SplashActivity.this,
                Memory.getReadTutorial(SplashActivity.this)
                        ? MainActivity.class : TutorialActivity.class);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(String.valueOf(requestCode));

        // Any other request code does nothing, and the splash stays open.
        switch (requestCode) {
            case 103:
                startNextActivity(0);
                return;
            case 113:
                // バーコードViewからの戻りの場合
                Intent intent = getNextActivityIntent();
                intent.putExtra(KEY_PAGE, 0);
                intent.putExtra(KEY_FROM_BARCODE_VIEW, true);
                startNextActivity(intent);
                break;
        }
    }

    private class SplashReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            nextActivity();
        }
    }

    /*
     * TOPベースURL取得 開始
     */
    private void getTopBaseUrl() {
        // Runs on the UI thread. On success the server's top paths, converted to a JSON array,
        // overwrite the stored value. On failure the default is applied, which writes only if
        // nothing is stored yet.
        Bundle args = HttpApiTopPath.newArgs();
        HttpApiTopPath http = new HttpApiTopPath();
        http.sendGetRequest(mContext, args, new HttpApiTopPath.Listener() {
            @Override
            public void onSuccess(HttpApiTopPathResp res) {

                String topBaseJson = res.toJsonArray();

                Memory.setTopBase(SplashActivity.this, topBaseJson);
            }

            @Override
            public void onFailure() {
                getDefaultTopBaseJson();
            }

        });
    }


    private void getTopBaseUrlOnUiThread() {
        SplashActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getTopBaseUrl();
            }
        });
    }


    // 未保存の場合のみアセットのデフォルトJSONを保存する
    public void getDefaultTopBaseJson() {

        // A stored value, whether from the server or an earlier default, is kept. getTopBase must
        // not return null, because isEmpty is called on its result.
        if (! Memory.getTopBase(SplashActivity.this).isEmpty() ) {
            return;
        }

        // Builds the response from the file named top_path.json and stores it in the same JSON
        // array form that the server path uses.
        HttpApiTopPathResp resp = HttpApiTopPathResp.from(SplashActivity.this, "top_path.json");
        String topBaseJson = resp.toJsonArray();
        Memory.setTopBase(SplashActivity.this, topBaseJson);
    }
     /*
     * TOPベースURL取得 終了
     */


}
