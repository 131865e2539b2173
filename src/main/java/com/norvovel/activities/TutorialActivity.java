/*
 * Shows a four-page swipe tutorial and, when the user reaches the last page, gets the app ready to
 * be entered. Reaching the last page starts Popinfo and checks every two seconds for its id. Once
 * the id exists, the access token is fetched if none is stored, then the barcode, and a successful
 * barcode fetch enables the start button. A failed fetch, a lost network or too many empty checks
 * opens NoNetworkActivity, and onActivityResult restarts the step that matches the request code
 * when it returns. The start button opens MainActivity only when an access token is stored, and it
 * marks the tutorial as read.
 */
package com.norvovel.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvovel.R;
import com.norvovel.auth.AuthenticationHelper;
import com.norvovel.caches.Memory;
import com.norvovel.utilities.ComUtils;
import com.norvovel.utilities.Logger;
import com.norvovel.views.ViewIndicator;

import jp.quavalor.popinfo.sdk.Popinfo;

/**
 * チュートリアル画面
 * 最終ページでPopinfoを開始し、アクセストークン・バーコードを取得する
 */
public class TutorialActivity extends BaseActivityNoTitleBar {

    /**
     * Sets both the adapter's page count and the offscreen limit, so pages are positions 0 to 3
     * and position 3 is the last page.
     */
    private final static int MAX_PAGE = 4;
    /**
     * Number of empty Popinfo id checks allowed in a row before the error screen opens.
     */
    private static final int POPINFO_RETRY_MAX_COUNT = 5;
    /**
     * Delay in milliseconds between Popinfo.start and the next id check.
     */
    private static final int POPINFO_START_INTERVAL = 2 * 1000;

    // member
    @BindView(R.id.tutorial_content_link)
    TextView contentLink;
    @BindView(R.id.viewPager_tutorial)
    ViewPager mViewpager;
    @BindView(R.id.indicator_tutorial)
    ViewIndicator mIndicator;
    @BindView(R.id.frame_agreement)
    ConstraintLayout frameAgreement;
    private Button mBtnStart;
    private ProgressBar mProgressBar;
    private Animation animFadeIn, animFadeOut;
    /**
     * Counts Popinfo id checks in a row that found no id; it is reset on success and when the
     * limit is hit.
     */
    private int popinfoRetryCount;

    // -------------------------------------------
    // override
    /**
     * レイアウトリソースを返す
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_tutorial;
    }

    /**
     * 変数の初期化
     */
    @Override
    protected void initVariables(Bundle savedInstanceState) {

    }

    /**
     * 各種初期化処理
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // The indicator is wired only after the adapter is set, because setupViewPager returns the
        // pager it configured.
        setupIndicator(setupViewPager(mViewpager), mIndicator);

        // Resetting here lets Popinfo start again on the first visit to the last page after each
        // initData call.
        isStartPopinfo = false;

        //開始ボタン
        mBtnStart = (Button) findViewById(R.id.btnStart_tutorial);
        mBtnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickStartApp();
            }
        });
    }

    /**
     * 各種コマンドの設定
     */
    @Override
    protected void setCreateCommands(Bundle savedInstanceState) {
        // mBtnStart is assigned in initData, so this relies on initData having run first. A
        // barcode left from an earlier run enables the button without waiting for any network
        // call.
        if (Memory.getBarcodeBase64(mContext).length() > 0) {
            //グローバルメモリのbarcode変数が空ではない(値を持っている時は）すでに開始済みの為、ボタン押下できる
            setStartBtnEnabled();
        }
        //ローダー表示設定
        initProgress();

        // fadein/fadeout アニメーションのロード
        this.animFadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein);
        this.animFadeOut = AnimationUtils.loadAnimation(this, R.anim.fadeout);
    }

    @SuppressWarnings("deprecation")
    private void initProgress() {
        mProgressBar = findViewById(R.id.progress);

        // BlendModeColorFilter exists only from API 29 (Q), so older devices take the PorterDuff
        // overload instead; both paths tint the spinner white.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            initProgressForOld();
        } else {
            mProgressBar
                    .getIndeterminateDrawable()
                    .setColorFilter(
                            new BlendModeColorFilter(
                                    ContextCompat.getColor(this, R.color.white), BlendMode.SRC_IN
                            )
                    );
        }
    }

    /**
     * API29未満の端末用のProgress色設定
     */
    @SuppressWarnings("deprecation")
    private void initProgressForOld() {
        mProgressBar
                .getIndeterminateDrawable()
                .setColorFilter(
                        ContextCompat.getColor(this, R.color.white),
                        PorterDuff.Mode.SRC_IN
                );
    }

    //サーバーからバーコード取得後は　許諾ボタンを活性化させる
    private void setStartBtnEnabled() {
        mBtnStart.setEnabled(true);
        mBtnStart.setTextColor(ContextCompat.getColor(this, R.color.white));
        // Enabling alone is not enough: the text colour and elevation also change, so the button
        // looks active.
        mBtnStart.setElevation(16f);
    }

    /**
     * コンテンツ一覧TextViewのclick listener(ボタンコンポ流用）
     */
    @OnClick(R.id.tutorial_content_link)
    void onClickContentLink() {
        Intent intent = new Intent(this, SimpleWebActivity.class);
        intent.putExtra("URL", "https://tracker.adplan7.com/wa/c/r/p?md=1362&cp=108462&agr=8731363&ad=14385170");
        // Passes the menu type that SimpleWebActivity reads along with the URL extra.
        intent.putExtra("isMenuType", "close_only");
        startActivity(intent);
    }

    /**
     * リアルApp開始ボタン押された場合の処理
     */
    void onClickStartApp() {

        // The click does nothing until an access token is stored, so it cannot skip ahead of the
        // token fetch.
        String accessTokenVal = Memory.getAccessToken(mContext);
        Logger.d("AccessToken.length() :" + accessTokenVal.length());
        if (accessTokenVal.length() > 0) {
            //メインアクティビティ起動
            Memory.setReadTutorial(this,true);

            this.toNextActivity();
        }
    }

    private void toNextActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // UNDEFINED_PAGE marks a missing extra, so member_page is forwarded to MainActivity only
        // when the caller supplied it.
        final int memberPage = getIntent().getIntExtra("member_page", MainActivity.UNDEFINED_PAGE);
        if(memberPage != MainActivity.UNDEFINED_PAGE) intent.putExtra("member_page", memberPage);
        startActivity(intent);
        // Finishing removes the tutorial from the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }

    private void toNetworkErrorActivity(int reqCode) {

        Intent intent = new Intent(this, NoNetworkActivity.class);
        // The request code says which step failed, and onActivityResult uses it to choose what to
        // retry.
        startActivityForResult(intent, reqCode);
        //再挑戦はNoNetworkActivityからの復帰時
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not examined, so any return from NoNetworkActivity with one of these codes
        // starts a retry.
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(String.valueOf(requestCode));
        switch (requestCode) {
            case 1001:
            case 1003:
            case 1005:

                // The case labels share this block, and each branch ends with a break out of the
                // switch, so the default log runs only for other codes.
                if (requestCode == 1005) {
                    Logger.d("再挑戦" + requestCode);
                    // Code 1005 comes after too many empty id checks. Polling restarts from
                    // Popinfo.start, and popinfoRetryCount was already reset when the limit was
                    // hit.
                    Popinfo.start(this);
                    mPopinfoHandler.postDelayed(new popInfoStartHandler(), POPINFO_START_INTERVAL);

                    break;
                } else if (requestCode == 1003) {
                    Logger.d("再挑戦" + requestCode);
                    this.getBarcode();
                    break;
                } else {
                    Logger.d("再挑戦" + requestCode);
                    // For 1001 the Popinfo id may still be missing, since the polling step also
                    // uses that code when the network is down. Polling restarts in that case;
                    // otherwise only the token fetch is retried.
                    if (Popinfo.getPopinfoId(mContext) == null) {
                        Popinfo.start(this);
                        mPopinfoHandler.postDelayed(new popInfoStartHandler(), POPINFO_START_INTERVAL);
                    } else {
                        this.getAccessToken();
                    }
                    break;
                }
            default: {
                Logger.d("requestCode予想外:" + requestCode);
            }
        }
    }

    /**
     * アクセストークンの取得
     */
    private void getAccessToken() {
        // On success the token fetch moves straight on to the barcode, so one successful chain
        // ends with the start button enabled.
        new AuthenticationHelper().getAccessToken(mContext, new AuthenticationHelper.Listener() {
            @Override
            public void onSuccess() {
                getBarcode();
            }

            @Override
            public void onFailure() {
                toNetworkErrorActivity(Memory.getReqCodeRly1001_AccessToken());
            }
        });
    }

    /**
     * バーコードの取得
     */
    private void getBarcode() {
        new AuthenticationHelper().getBarcode(mContext, new AuthenticationHelper.Listener() {
            @Override
            public void onSuccess() {
                setStartBtnEnabled();
                mProgressBar.setVisibility(View.INVISIBLE);
                // The progress bar is hidden here because the barcode fetch is the last step of
                // the chain.
                mProgressBar.setAnimation(animFadeOut);
            }

            @Override
            public void onFailure() {
                // A barcode failure reports a barcode request code, so the retry skips the token
                // that was already fetched.
                toNetworkErrorActivity(Memory.getReqCodeRly1003_Barcode());
            }
        });
    }

    /**
     * ViewPagerの初期設定
     */
    private ViewPager setupViewPager(ViewPager viewpager) {
        MyPagerAdapter adapter = new MyPagerAdapter(this);
        // A limit of 4 pages on each side keeps every tutorial page in memory, so swiping back
        // does not inflate pages again.
        viewpager.setOffscreenPageLimit(MAX_PAGE);
        viewpager.setAdapter(adapter);
        return viewpager;
    }

    /**
     * ViewPagerIndicatorの初期設定
     */
    private void setupIndicator(ViewPager viewpager, ViewIndicator indicator) {
        indicator.setViewPager(viewpager, new ViewIndicator.ChangePageListener() {
            @Override
            public void changed(int position) {
                // Position 3 is the last page, where the agreement area and start button live.
                if (position == 3) {
                    //Popin初期化
                    if (isStartPopinfo == false) {
                        // The flag makes sure only the first arrival on the last page starts
                        // Popinfo and the polling loop. Swiping back and forth would otherwise
                        // stack several polling runnables on the handler.
                        isStartPopinfo = true;
                        Logger.d("★POPINFOSTART★");
                        Popinfo.start(TutorialActivity.this);
                        mPopinfoHandler.postDelayed(new popInfoStartHandler(), POPINFO_START_INTERVAL);
                    }
                    // The spinner is shown only while no barcode is stored; once one exists the
                    // button is already usable.
                    if (Memory.getBarcodeBase64(mContext).length() < 1) {
                        //フェードイン
                        mProgressBar.setVisibility(View.VISIBLE);
                        mProgressBar.setAnimation(animFadeIn);
                    }
                    //許諾ボタン用エリア表示
                    frameAgreement.setVisibility(View.VISIBLE);
                    //mIndicator を非表示にする
                    mIndicator.setVisibility(View.INVISIBLE);
                } else {
                    // Each element is faded out only if it is currently visible, so moving between
                    // the earlier pages does not replay the animations.
                    if (mProgressBar.getVisibility() == View.VISIBLE) {
                        mProgressBar.setVisibility(View.INVISIBLE);
                        mProgressBar.startAnimation(animFadeOut);
                    }
                    if (frameAgreement.getVisibility() == View.VISIBLE) {
                        //許諾ボタン用エリア非表示
                        frameAgreement.setVisibility(View.INVISIBLE);
                        frameAgreement.startAnimation(animFadeOut);
                        mIndicator.setVisibility(View.VISIBLE);
                        mIndicator.setAnimation(animFadeIn);
                    }
                }

            }
        });
        // Starts the indicator on the first page, which matches the pager's initial item.
        indicator.setPosition(0);
    }

    private Boolean isStartPopinfo = false;

    /**
     * Created without a looper argument, so it posts to the thread that builds the activity. The
     * check runnables therefore touch views on that thread.
     */
    private final Handler mPopinfoHandler = new Handler();

    @Override
    protected void onDestroy() {
        // Drops pending id checks, so a queued runnable cannot start NoNetworkActivity or a fetch
        // after the activity is gone.
        mPopinfoHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void clearPopinfoRetryCount() {
        this.popinfoRetryCount = 0;
    }

    /**
     * Increments before comparing, so the fifth empty check in a row returns true. Example: checks
     * 1 to 4 leave the count at 1 to 4 and poll again, the fifth reaches 5 ≥ 5, and the count is
     * reset to 0 so a later retry gets five more tries.
     */
    private boolean isLimitPopinfoRetryCount() {
        this.popinfoRetryCount++;

        Logger.d("popinfoRetryCount:" + this.popinfoRetryCount);
        boolean isLimit = this.popinfoRetryCount >= POPINFO_RETRY_MAX_COUNT;
        if (isLimit) {
            clearPopinfoRetryCount();
        }
        return isLimit;
    }


    /**
     * Inflates one layout per position and adds it straight to the pager. isViewFromObject can
     * compare by identity because the key object returned is the page view itself.
     */
    private class MyPagerAdapter extends PagerAdapter {
        private final int NUM_OF_VIEWS = MAX_PAGE;
        private LayoutInflater mInflater = null;
        private Context mContext;

        public MyPagerAdapter(Context context) {
            this.mContext = context;
            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return NUM_OF_VIEWS;
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            // resId keeps 0 only for positions outside 0 to 3, which getCount never allows.
            int resId = 0;
            switch (position) {
                case 0:
                    resId = R.layout.layout_tutorial_content_01;
                    break;
                case 1:
                    resId = R.layout.layout_tutorial_content_02;
                    break;
                case 2:
                    resId = R.layout.layout_tutorial_content_03;
                    break;
                case 3:
                    resId = R.layout.layout_tutorial_content_04;
                    break;
            }
            ConstraintLayout v = (ConstraintLayout) mInflater.inflate(resId, null);
            // When the last page is inflated, the activity's content link is underlined and made
            // clickable.
            if (position == NUM_OF_VIEWS - 1) {
                //下線
                contentLink.setPaintFlags(contentLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                contentLink.setClickable(true);
            }
            ((ViewPager) view).addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View v, Object o) {
            return v.equals(o);
        }
    }

    /**
     * Each run performs one id check and either continues the chain or posts a new instance for
     * the next check, so at most one check is pending per polling run.
     */
    class popInfoStartHandler implements Runnable {

        @Override
        public void run() {
            String popinfoId = Popinfo.getPopinfoId(mContext);
            if (popinfoId != null) {
                //成功（popinfoID取得済）の場合は、手動でcallAuth、callGetBarcodeを実行
                clearPopinfoRetryCount();

                // If a token is already stored, only the barcode is fetched, so an earlier token
                // is never requested twice.
                if (TextUtils.isEmpty(Memory.getAccessToken(mContext))) {
                    getAccessToken();
                } else {
                    getBarcode();
                }
            } else {
                boolean connected = ComUtils.isNetworkConnected(mContext);
                if (!connected) {
                    //通信NG
                    if (TextUtils.isEmpty(Memory.getAccessToken(mContext))) {
                        toNetworkErrorActivity(Memory.getReqCodeRly1001_AccessToken());
                    } else {
                        toNetworkErrorActivity(Memory.getReqCodeRly1003_Barcode());
                    }
                } else {
                    Logger.d("popInfo is null...2000msec後 popinfoId取得再確認します");
                    // popinfoRetryCountが５回以上の場合エラー画面へ遷移する
                    if (!isLimitPopinfoRetryCount()) {
                        Popinfo.start(TutorialActivity.this);
                        mPopinfoHandler.postDelayed(new popInfoStartHandler(), POPINFO_START_INTERVAL);
                    } else {
                        // NoNetworkActivity起動。
                        toNetworkErrorActivity(Memory.getReqCodeRly1005_PopInfoId());
                    }
                }
            }

        }
    }
}
