/*
 * Shows the member's points, rank stars, rank-up amount and progress percentage, and animates a
 * logo and a counting percentage text. Cached values from Share are painted first, then replaced
 * by a fresh user-info response. Two asynchronous jobs must both finish before setPointInfo runs:
 * the user-info request started in initVariables and, when the logo frames are not yet in Memory,
 * a two-pass AsyncBmpLoad. Whichever finishes last applies the response, guarded by
 * isFinshedLoadGlogo, userInfo and mGlogo.isKickedAnimation(). getGPersent splits the server's
 * progress rate into a C-to-B and a B-to-A percentage, and loadPercentTextAnimation plays the
 * first stage, the second, or the first followed by the second.
 */
package com.norvovel.fragments;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.activities.SimpleWebActivity;
import com.norvovel.activities.TutorialActivity;
import com.norvovel.asynctasks.AsyncBmpLoad;
import com.norvovel.asynctasks.AsyncPercentTextAnimation;
import com.norvovel.caches.Memory;
import com.norvovel.caches.Share;
import com.norvovel.comkicks.Kick_getUserInfo;
import com.norvovel.communications.VolleySingleton;
import com.norvovel.models.Rly1004Rcv_00_ok;
import com.norvovel.models.Rly1004Rcv_rank_02_ok;
import com.norvovel.utilities.DialogUtils;
import com.norvovel.utilities.ImageUtilities;
import com.norvovel.utilities.Logger;
import com.norvovel.views.LogoAnimeView;
import com.norvovel.views.SetPositionPointObjects;

import java.text.DecimalFormat;

import jp.quavalor.popinfo.sdk.Popinfo;

public class PointFragment extends BaseFragment {

    @BindView(R.id.surface_g_logo) LogoAnimeView mGlogo;
    @BindView(R.id.image_logo_base) ImageView mLogoBase;
    @BindView(R.id.image_logo_foreground_dummy) ImageView mLogoForegroundDummy;
    @BindView(R.id.text_current_point) TextView mTextCurrentPoint;
    @BindView(R.id.text_lose_point) TextView mTextLosePoint;
    @BindView(R.id.rlayout_rank) RelativeLayout rLalyoutRank;
    @BindView(R.id.rlayout_rankup) RelativeLayout rLayoutRankup;
    @BindView(R.id.rlayout_percent) RelativeLayout rLayoutPercent;
    @BindView(R.id.text_percent_value) TextView mTextPercent;
    @BindView(R.id.text_rank_up_money) TextView mTextRankUpMoney;
    @BindView(R.id.text_rank_up) TextView mTextRankup;
    @BindView(R.id.text_rank) TextView mTextRank;
    @BindView(R.id.text_under_merging) TextView mUnderMerging;
    @BindView(R.id.btnPointGettingPoint) TextView mBtnGetPoint;
    @BindView(R.id.text_rank_result) TextView mTextRankResult;
    @BindView(R.id.btn_point_show_detail) TextView mTextPointDetail;

    /**
     * Background loader of logo bitmaps, kept in a field so onPause can cancel it and onResume can
     * tell that it was cancelled.
     */
    private AsyncBmpLoad bmpLoadTask;
    /**
     * Progress through the C-to-B stage in whole percent. getGPersent writes it and the animation
     * runnables read it; the initial 0 holds until a response is applied.
     */
    private int CBpercent = 0;//初期化
    /**
     * Progress through the B-to-A stage in whole percent, set alongside CBpercent; a value above 0
     * together with a CBpercent of 100 means a second stage follows the first.
     */
    private int BApercent = 0;
    /**
     * False while the first AsyncBmpLoad pass is pending and set to true when it finishes so the
     * second pass runs. It is not reset on cancel, so a restart resumes with the pass that was
     * interrupted.
     */
    private Boolean isLoadedBmpCB = false;
    /**
     * True once the logo frames are available, either already in Memory or after both load passes.
     * A user-info response that arrives earlier is only stored until then.
     */
    private Boolean isFinshedLoadGlogo = false;
    /**
     * Latest successful user-info response; null until the first one arrives.
     */
    private Rly1004Rcv_00_ok userInfo = null;
    /**
     * Set by the two halves of the C-to-B stage (counting text and logo animation);
     * startB2AAnimation needs both true and clears them.
     */
    private Boolean isFinishedTextAimationC2B = false;
    private Boolean isFinishedLogoAimationC2B = false;
    /**
     * Last positive height measured for mTextRankResult, used as the slide distance for the result
     * text and detail button.
     */
    private int resultRankHeight = 0;

    /**
     * Factory that places the given message in the fragment arguments under the key "MSG".
     */
    public static PointFragment getInstance(String msg) {
        PointFragment mainFragment = new PointFragment();
        Bundle bundle = new Bundle();
        bundle.putString("MSG", msg);
        mainFragment.setArguments(bundle);

        return mainFragment;
    }

    public static void sendMessage(String message) {
        Logger.d(message);
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_point;
    }

    /**
     * Applies the fonts first, then requests user info without a progress indicator.
     */
    @Override
    protected void initVariables(Bundle savedInstanceState) {
        setTypeface();
        kickUserInfo(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Gu.sendScreen(mActivity, "POINT", 1, Popinfo.getPopinfoId(mActivity));
    }

    /**
     * Requests user info. On success the response is kept, and it is applied at once only when the
     * logo frames are ready and the logo animation has not yet been kicked; otherwise
     * setLogoToMemory's callback applies it. With showProgress true, a Share flag is set before
     * the request so a progress indicator is forced.
     */
    private void kickUserInfo(Boolean showProgress) {
        Kick_getUserInfo.UserInfoListener userInfoListener = new Kick_getUserInfo.UserInfoListener() {
            @Override
            public void success(Rly1004Rcv_00_ok res) {
                userInfo = res;
                Logger.d("isFinshedLoadGlogo :" + String.valueOf(isFinshedLoadGlogo));
                Logger.d("isKickedAnimation:" + String.valueOf(mGlogo.isKickedAnimation()));
                if (isFinshedLoadGlogo && !mGlogo.isKickedAnimation()) {
                    setPointInfo(userInfo);
                }
            }

            @Override
            public void failed(String errCode) {
                // Only two error codes are handled; any other code, or null, leaves the screen
                // showing its cached values.
                if (errCode != null) {
                    if (errCode.equals("FINISH_ACTIVITY")) {
                        Logger.d("finishActivity");
                        mActivity.finish();
                    }
                    // TutorialActivity is started before this activity finishes, so the user lands
                    // on the tutorial instead of returning to this screen.
                    if (errCode.equals("START_TUTORIAL")) {
                        Logger.d("StartTutorial");
                        Intent intent = new Intent(mActivity, TutorialActivity.class);
                        startActivity(intent);
                        mActivity.finish();
                    }
                }
            }
        };

        if (showProgress) {
            Share.setForceFlg_showUserInfoProgres();
        }
        new Kick_getUserInfo().start(mActivity, this.getClass().getSimpleName(), showProgress, userInfoListener);
    }

    /**
     * Paints the last cached values before any response arrives. Points above 9999 show as
     * "9,999+". Otherwise "%1$,3d" groups thousands and pads to width 3, so in a comma-grouping
     * locale 1234 gives "1,234" and 5 gives "  5". A null cached point shows as 0.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        Logger.d("initData");
        String point;
        if(Share.getMemberPoint()!=null){
            if(Share.getMemberPoint()>9999){
                point = "9,999+";
            }else{
                point = String.format("%1$,3d", Share.getMemberPoint());
            }
        }else{
            point = String.format("%1$,3d", 0);
        }
        mTextCurrentPoint.setText(Html.fromHtml(mActivity.getResources().getString(R.string.text_current_point, point)));
        mTextLosePoint.setText(Html.fromHtml(mActivity.getResources().getString(R.string.text_lose_point, String.format("%1$,3d", Share.getLosePoint()))));
        // With no cached background the gray logo is drawn, scaled by the Memory height ratio; the
        // foreground overlay is shown only when a cached foreground exists.
        if (Share.getLogoBackground() == null) {
            mLogoBase.setImageBitmap(ImageUtilities.resizeDrawableFromHeight(R.mipmap.g_gray_2x, mActivity, Memory.getRatioImageGLogo()));
        } else {
            mLogoBase.setImageBitmap(Share.getLogoBackground());
        }
        if (Share.getLogoForeground() != null) {
            mLogoForegroundDummy.setImageBitmap(Share.getLogoForeground());
        }
        mLogoForegroundDummy.setVisibility(Share.getLogoForeground() != null ? View.VISIBLE : View.GONE);

        // "%3s" right-aligns the stored percentage in three characters, so 7 becomes "  7" and 100
        // stays "100".
        mTextPercent.setText(String.format("%3s", String.valueOf(Share.getRankUpPercent())));

        mTextRank.setText(rankStar());
        mTextRankup.setText(Share.getRankUpStatus());
        // The pattern groups digits by three and prefixes a yen sign, so 1500 prints as "¥1,500".
        // Negative amounts are clamped to 0 and print "¥0".
        DecimalFormat df = new DecimalFormat("¥##,##0");
        mTextRankUpMoney.setText(df.format(Share.getRankUpMoney() >= 0 ? Share.getRankUpMoney() : 0));
        setPositionObjects();
    }

    /**
     * The annotation covers removeOnGlobalLayoutListener, which needs API level 16.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setPositionObjects() {
        // Positions are computed only after a layout pass, when mLogoBase has its measured size.
        // The listener removes itself first, so this runs once and later layout passes do not
        // reposition the views.
        logoGLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mLogoBase.getViewTreeObserver().removeOnGlobalLayoutListener(logoGLayoutListener);
                SetPositionPointObjects.setObjects(mActivity, mLogoBase, mTextRankUpMoney,
                        mTextRankup, mTextRank,
                        rLayoutPercent, mTextPercent);
            }
        };
        mLogoBase.getViewTreeObserver().addOnGlobalLayoutListener(logoGLayoutListener);
    }

    /**
     * Checks whether the last frame of the logo set requested with isCBLogo false is already in
     * Memory. If it is, the logo counts as loaded at once; otherwise the two-pass bitmap load
     * starts.
     */
    @Override
    protected void settingsOnActivityCreated() {
        Boolean isCBLogo = false;
        int ids[] = Memory.getGlogoIDs(mActivity, isCBLogo);
        int LogoSize = Memory.getLogoIdsCount();
        Bitmap tmpLogo = Memory.getLogoBmp(mActivity, ids[LogoSize - 1], isCBLogo);
        if (tmpLogo == null) {
            isLoadedBmpCB = false;
            setLogoToMemory();
        } else {
            isFinshedLoadGlogo = true;
        }
    }

    /**
     * Held in a field so the listener can remove itself from inside onGlobalLayout.
     */
    private ViewTreeObserver.OnGlobalLayoutListener logoGLayoutListener;

    /**
     * Runs AsyncBmpLoad twice in a chain. The first pass executes with true; its callback sets
     * isLoadedBmpCB and calls this method again, which executes with false. When the second pass
     * finishes, the logo counts as loaded, and a response that arrived meanwhile is applied unless
     * the logo animation has already started.
     */
    private void setLogoToMemory() {
        bmpLoadTask = new AsyncBmpLoad(mActivity, new AsyncBmpLoad.AsyncTaskCallback() {
            @Override
            public void postExecute() {
                if (!isLoadedBmpCB) {
                    isLoadedBmpCB = true;
                    setLogoToMemory();
                } else {
                    isFinshedLoadGlogo = true;
                    if (!mGlogo.isKickedAnimation() && userInfo != null) {
                        setPointInfo(userInfo);
                    }
                }
            }
        });
        bmpLoadTask.execute(!isLoadedBmpCB);
    }

    private void setTypeface() {
        mTextRankUpMoney.setTypeface(Memory.getGUFontRegular(mActivity));
        mBtnGetPoint.setTypeface(Memory.getGUFontRegular(mActivity));
        mTextLosePoint.setTypeface(Memory.getGUFontRegular(mActivity));
        mTextCurrentPoint.setTypeface(Memory.getGUFontRegular(mActivity));
        mTextPercent.setTypeface(Memory.getGUFontRegular(mActivity));
    }

    /**
     * Maps the cached rank to stars: "A" gives three filled, "B" two, and any other value one.
     */
    private String rankStar() {
        String rank = "★ ☆ ☆";
        if (Share.getMemberRank().equals("B")) {
            rank = "★ ★ ☆";
        } else if (Share.getMemberRank().equals("A")) {
            rank = "★ ★ ★";
        }
        return rank;
    }

    /**
     * Recolours the base logo for ranks B (yellow) and C (gray), leaving rank A's image as it is,
     * and caches the resulting bitmap in Share so the next initData starts from it. It then stores
     * the member status, refreshes the point, lost-point and rank texts, and shows the merging
     * notice for the two merging statuses.
     */
    private void setPointInfo(Rly1004Rcv_00_ok res) {

        if (userInfo.result.rank.rank.equals("B")) {
            mLogoBase.setImageBitmap(ImageUtilities.resizeDrawableFromHeight(R.mipmap.g_yellow_2x, mActivity, Memory.getRatioImageGLogo()));
        } else if (userInfo.result.rank.rank.equals("C")) {
            mLogoBase.setImageBitmap(ImageUtilities.resizeDrawableFromHeight(R.mipmap.g_gray_2x, mActivity, Memory.getRatioImageGLogo()));
        }
        Share.setLogoBackground(((BitmapDrawable) mLogoBase.getDrawable()).getBitmap());
        Memory.setMemberStatus(mActivity, userInfo.result.user_status);
        Logger.d("ユーザーポイント:" + res.result.point.point);
        String point;
        // Same capping and formatting as in initData, applied to the fresh value.
        if(res.result.point.point>9999){
            point = "9,999+";
        }else{
            point  = String.format("%1$,3d", res.result.point.point);
        }
        // A negative point value leaves the current point text as it was set in initData.
        if (res.result.point.point >= 0) {
            mTextCurrentPoint.setText(Html.fromHtml(mActivity.getResources().getString(R.string.text_current_point, point)));
        }
        mTextLosePoint.setText(Html.fromHtml(mActivity.getResources().getString(R.string.text_lose_point, String.format("%1$,3d", Share.getLosePoint()))));
        mTextRank.setText(rankStar());

        if(Memory.getMemberStatus(mActivity).equals("gds_loggedin")
                ||Memory.getMemberStatus(mActivity).equals("insentive_merge")){
            mUnderMerging.setVisibility(View.VISIBLE);
        }else{
            mUnderMerging.setVisibility(View.GONE);
        }

        // getGPersent must run before the price is picked, because the rank-C branch reads the
        // CBpercent it sets; it always returns true.
        if (getGPersent(res)) {
            Long price = 0L;
            String rankDesc = mActivity.getResources().getString(R.string.text_rank_up);
            // Rank A shows the keep text with the quota, and rank B shows the amount to the next
            // rank. Rank C shows the amount to the next rank while CBpercent is under 100, and the
            // amount to the rank after next once the first stage is full. Example: rank C with
            // progress rate 1.5 gives CBpercent 100, so amount_to_after_the_next is shown.
            if (res.result.rank.rank.equals("A")) {
                rankDesc = mActivity.getResources().getString(R.string.text_rank_keep);
                price = res.result.rank.quota;
            } else if (res.result.rank.rank.equals("B")) {
                price = res.result.rank.amount_to_next;
            } else {
                if (CBpercent < 100) {
                    price = res.result.rank.amount_to_next;
                } else {
                    price = res.result.rank.amount_to_after_the_next;
                }
            }
            Logger.d("Price_is_:" + String.valueOf(price));
            DecimalFormat df = new DecimalFormat("¥##,##0");
            mTextRankUpMoney.setText(df.format(price >= 0 ? price : 0));
            // The amount and label are cached so initData shows them on the next visit before a
            // response arrives.
            Share.setRankUpMoney(price);
            mTextRankup.setText(rankDesc);
            Share.setRankUpStatus(rankDesc);
            loadPercentTextAnimation(CBpercent, BApercent, res.result.rank);
        }
    }

    /**
     * Picks the result text from the final percentages. When both stages are full, ranks C and B
     * get the rank-up text, and rank A gets the kept text only when its quota is at most 0. A full
     * first stage with a partial second gives the rank-up text only for rank C. If the view then
     * holds any text, it and the detail button slide down by resultRankHeight over one second.
     */
    private void loadResultRankAnimation(int cb, int ba, Rly1004Rcv_rank_02_ok rank) {
        Logger.d("★★ランク判断処理★★");
        // A height of 0 (view not laid out or gone) is ignored, so an earlier measurement is kept.
        if (mTextRankResult.getHeight() > 0) {
            resultRankHeight = mTextRankResult.getHeight();
        }
        if (cb == 100 && ba == 100) {
            if (rank.rank.equals("C") || rank.rank.equals("B")) {
                mTextRankResult.setText(mActivity.getResources().getString(R.string.text_fixed_rank_up));
            } else if (rank.rank.equals("A") && rank.quota <= 0) {
                mTextRankResult.setText(mActivity.getResources().getString(R.string.text_fixed_rank_keeeped));
            }
        } else if (cb == 100 && ba < 100 && rank.rank.equals("C")) {
            mTextRankResult.setText(mActivity.getResources().getString(R.string.text_fixed_rank_up));
        }

        if (mTextRankResult.getText().length() > 0) {
            mTextRankResult.animate().translationY(resultRankHeight).setDuration(1000).setInterpolator(new DecelerateInterpolator());
            mTextPointDetail.animate().translationY(resultRankHeight).setDuration(1000).setInterpolator(new DecelerateInterpolator());
        }
    }

    /**
     * Turns progress_rate into the two stage percentages by flooring. A rate above 1.0 is checked
     * before the rank, so 1.5 gives 100 and 50 whatever the rank. Otherwise rank A gives 100 and
     * 100, and rank B gives 100 and the rate times 100 (0.25 gives 25). Any other rank gives the
     * rate times 100 for the first stage and 0 for the second (0.5 gives 50 and 0).
     */
    private Boolean getGPersent(Rly1004Rcv_00_ok res) {
        float ratio = res.result.rank.progress_rate;
        Logger.d("ProgressRate|" + String.valueOf(ratio));
        if (1.0f < ratio) {
            CBpercent = 100;
            BApercent = (int) Math.floor(((ratio - 1.0f) * 100.0f));
            Logger.d("CBpercent:" + String.valueOf(CBpercent));
            Logger.d("BApercent:" + String.valueOf(BApercent));
        } else if (res.result.rank.rank.equals("A")) {
            CBpercent = 100;
            BApercent = 100;
            Logger.d("CBpercent:" + String.valueOf(CBpercent));
            Logger.d("BApercent:" + String.valueOf(BApercent));
        } else if (res.result.rank.rank.equals("B")) {
            CBpercent = 100;
            BApercent = (int) Math.floor(ratio * 100.0f);
            Logger.d("CBpercent:" + String.valueOf(CBpercent));
            Logger.d("BApercent:" + String.valueOf(BApercent));
        } else {
            CBpercent = (int) Math.floor(ratio * 100.0f);
            BApercent = 0;
            Logger.d("CBpercent:" + String.valueOf(CBpercent));
            Logger.d("BApercent:" + String.valueOf(BApercent));
        }
        return true;
    }

    /**
     * Stores the percent to show and picks the stages. A full first stage with rank C posts C-to-B
     * after 100 ms, and B-to-A follows once both of its halves finish. With rank A or B, C-to-B is
     * skipped: both flags are set by hand and B-to-A is posted after 100 ms. A partial first stage
     * with an empty second plays only C-to-B. With ba above 100, neither branch runs and the
     * stored percent stays 0.
     */
    private void loadPercentTextAnimation(int cb, int ba, Rly1004Rcv_rank_02_ok rank) {
        Handler hdl = new Handler();
        Share.setRankUpPercent(0);//初期化
        if (cb == 100 && ba <= 100) {
            Share.setRankUpPercent(ba);
            if (rank.rank.equals("C")) {
                hdl.postDelayed(new textAnimationHandlerC2B(), 100);
            } else {
                isFinishedLogoAimationC2B = true;
                isFinishedTextAimationC2B = true;
                // Draws and caches logo_0100, the same image the first stage ends on when it
                // completes, so B-to-A starts from the same picture on either path.
                mLogoBase.setImageBitmap(ImageUtilities.resizeDrawableFromHeight(R.mipmap.logo_0100, mActivity, Memory.getRatioImageGLogo()));
                Share.setLogoBackground(((BitmapDrawable) mLogoBase.getDrawable()).getBitmap());
                startB2AAnimation(100);
            }
        } else if (ba == 0) {
            Share.setRankUpPercent(cb);
            hdl.postDelayed(new textAnimationHandlerC2B(), 100);
        }
    }

    /**
     * Called by each half of the first stage as it ends, and directly for ranks A and B. It
     * proceeds only when both flags are true and clears them before posting, so a repeated call
     * does not start B-to-A again.
     */
    private void startB2AAnimation(int interval) {
        Logger.d(isFinishedLogoAimationC2B + "|" + isFinishedTextAimationC2B);
        if (isFinishedTextAimationC2B && isFinishedLogoAimationC2B) {
            isFinishedLogoAimationC2B = false;
            isFinishedTextAimationC2B = false;
            Handler hdl = new Handler();
            hdl.postDelayed(new textAnimationHandlerB2A(), interval);
        }
    }

    /**
     * The four action buttons share the same gate: for the statuses "insentive_merge" and
     * "gds_loggedin", a dialog is shown instead of a page.
     */
    @OnClick(R.id.btnPointHistory)
    void onClickPointHistory(){
        Gu.sendEvent(mActivity, "POINT", "click", "POINT HISTORY");
        String status = Memory.getMemberStatus(mActivity);
        if(status.equals("insentive_merge")
                ||status.equals("gds_loggedin")){
            DialogUtils.showSimpleAlert_OK(mActivity, "",
                    mActivity.getResources().getString(R.string.dialog_insentive_merge));
        }else{
            Intent intent = new Intent(mActivity, SimpleWebActivity.class);
            intent.putExtra("URL", Memory.getUrlPointIndex());
            intent.putExtra("isShownHeader", true);
            startActivity(intent);
        }
    }

    @OnClick(R.id.btnExchangeCupon)
    void onClickExchangeCupon(){
        Gu.sendEvent(mActivity, "POINT", "click", "CHANGE COUPON");
        Gu.sendAdjustEvent("YOUR_ADJUST_CHANGE_COUPON_TOKEN");
        Logger.d(Memory.getMemberStatus(mActivity));
        String status = Memory.getMemberStatus(mActivity);
        if(status.equals("insentive_merge")
                ||status.equals("gds_loggedin")){
            DialogUtils.showSimpleAlert_OK(mActivity, "",
                    mActivity.getResources().getString(R.string.dialog_insentive_merge));
        }else{
            // Only the status "insentive_merged" opens the exchange page, started for a result;
            // any other status opens the login page built by Memory.apiRly1010_getGDSLogin.
            if(status.equals("insentive_merged")) {
                Intent intent = new Intent(mActivity, SimpleWebActivity.class);
                intent.putExtra("URL", Memory.getUrlExchangeCupon());
                intent.putExtra("isShownHeader", true);
                int requestCode = Memory.getReqCodeExchangeCupon();
                startActivityForResult(intent, requestCode);
            }else{
                Intent intent = new Intent(mActivity, SimpleWebActivity.class);
                intent.putExtra("URL", Memory.apiRly1010_getGDSLogin(mActivity));
                intent.putExtra("isMenuType", "arrow_close");
                startActivity(intent);
            }
        }
    }

    @OnClick(R.id.btnPointGettingPoint)
    void onClickGettingPoint() {
        Gu.sendEvent(mActivity, "POINT", "click", "GET POINT");
        Gu.sendAdjustEvent("YOUR_ADJUST_GET_POINT_TOKEN");
        String status = Memory.getMemberStatus(mActivity);
        if(status.equals("insentive_merge")
                ||status.equals("gds_loggedin")){
            DialogUtils.showSimpleAlert_OK(mActivity, "",
                    mActivity.getResources().getString(R.string.dialog_insentive_merge));
        }else{
            Intent intent = new Intent(mActivity, SimpleWebActivity.class);
            intent.putExtra("URL", Memory.getUrlGettingPoint());
            intent.putExtra("isMenuType", "disable_browser");
            int requestCode = Memory.getReqCodeGetPoint();
            // Started for a result so that onActivityResult can refetch user info when the page
            // closes.
            startActivityForResult(intent, requestCode);
        }


    }

    @OnClick(R.id.btnCuponList)
    void onClickCuponList() {
        Gu.sendEvent(mActivity,"POINT","click","COUPON LIST");
        Gu.sendAdjustEvent("YOUR_ADJUST_COUPON_LIST_TOKEN");
        String status = Memory.getMemberStatus(mActivity);
        if(status.equals("insentive_merge")
                ||status.equals("gds_loggedin")){
            DialogUtils.showSimpleAlert_OK(mActivity, "",
                    mActivity.getResources().getString(R.string.dialog_insentive_merge));
        }else{
            Intent intent = new Intent(mActivity, SimpleWebActivity.class);
            intent.putExtra("URL", Memory.getUrlCuponList());
            intent.putExtra("isShownHeader", true);
            int requestCode = Memory.getReqCodeCuponList();
            startActivityForResult(intent, requestCode);
        }


    }

    /**
     * Request code 102 refetches user info silently, while 104 and 107 refetch it with a forced
     * progress indicator; other codes change nothing. Each refetch goes through the same success
     * path, which applies the response only while the logo animation has not been kicked.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("★★ReqCode★★" + String.valueOf(requestCode));
        switch (requestCode) {
            case 102:
                kickUserInfo(false);
                break;
            case 104:
                kickUserInfo(true);
                break;
            case 107:
                kickUserInfo(true);
                break;
            default:
                break;
        }

    }

    @OnClick(R.id.btn_point_show_detail)
    void onClickShowDetail(){
        Gu.sendEvent(mActivity, "POINT", "click", "ABOUT POINT");
        Intent intent = new Intent(mActivity,SimpleWebActivity.class);
        intent.putExtra("URL", Memory.getUrlAboutMyPagePoint());
        startActivity(intent);
    }


    /**
     * First stage: hides the foreground overlay and caches a yellow background when a second stage
     * follows, or a gray one otherwise. It then runs the logo animation and the counting text to
     * CBpercent in parallel.
     */
    class textAnimationHandlerC2B implements Runnable {
        @Override
        public void run() {
            if (mLogoForegroundDummy == null) {
                Logger.d("NullImage");
            } else {
                Logger.d("★★★★★★★★");
                Logger.d("★C->Bスタート★");
                Logger.d("★★★★★★★★");
                mLogoForegroundDummy.setVisibility(View.GONE);
                if (CBpercent == 100 && BApercent > 0) {
                    Share.setLogoBackground(ImageUtilities.resizeDrawableFromHeight(R.mipmap.g_yellow_2x, mActivity, Memory.getRatioImageGLogo()));
                } else {
                    Share.setLogoBackground(ImageUtilities.resizeDrawableFromHeight(R.mipmap.g_gray_2x, mActivity, Memory.getRatioImageGLogo()));
                }
                mGlogo.startAnimation(mActivity, CBpercent, true, new LogoAnimeView.AnimeFinishedListener() {
                    @Override
                    public void finished() {
                        Logger.d("★★★★★★★★");
                        Logger.d("★C->Bエンド★★");
                        Logger.d("★★★★★★★★");
                        // Only when a second stage follows does each finishing half draw or flag
                        // its part and call startB2AAnimation with a 1.5 second delay. After a
                        // partial first stage the flags stay false and B-to-A never starts.
                        if (CBpercent == 100 && BApercent > 0) {
                            mLogoBase.setImageBitmap(ImageUtilities.resizeDrawableFromHeight(R.mipmap.logo_0100, mActivity, Memory.getRatioImageGLogo()));
                            isFinishedLogoAimationC2B = true;
                            startB2AAnimation(1500);
                        }
                    }
                });

                //数字テキストアニメーション★
                Logger.d("●●●●●●●●");
                Logger.d("●C->Bスタート●");
                Logger.d("●●●●●●●●");
                new AsyncPercentTextAnimation(mTextPercent, new AsyncPercentTextAnimation.AsyncTaskCallback() {
                    @Override
                    public void postExecute() {
                        Logger.d("●●●●●●●●");
                        Logger.d("●C->B終了●●●");
                        Logger.d("●●●●●●●●");
                        // The text half sets its own flag; whichever half finishes second is the
                        // one that actually posts B-to-A.
                        if (CBpercent == 100 && BApercent > 0) {
                            isFinishedTextAimationC2B = true;
                            startB2AAnimation(1500);
                        }
                    }
                }).execute(CBpercent);
            }
        }
    }

    /**
     * Second stage: decides the rank result text first, then animates the logo and counting text
     * to BApercent on a cached yellow background. It reads userInfo, which is set because this
     * stage is only reached through setPointInfo.
     */
    class textAnimationHandlerB2A implements Runnable {
        @Override
        public void run() {
            if (mLogoForegroundDummy == null) {
                Logger.d("NullImage");
            } else {
                //グーロゴアニメーション★
                Logger.d("★★★★★★★★");
                Logger.d("★B->Aスタート★");
                Logger.d("★★★★★★★★");
                loadResultRankAnimation(CBpercent, BApercent, userInfo.result.rank);
                mLogoForegroundDummy.setVisibility(View.GONE);
                Share.setLogoBackground(ImageUtilities.resizeDrawableFromHeight(R.mipmap.g_yellow_2x, mActivity, Memory.getRatioImageGLogo()));
                mGlogo.startAnimation(mActivity, BApercent, false, new LogoAnimeView.AnimeFinishedListener() {
                    @Override
                    public void finished() {
                        Logger.d("★★★★★★★★");
                        Logger.d("★B->Aエンド★★");
                        Logger.d("★★★★★★★★");
                    }
                });
                //数字テキストアニメーション★
                Logger.d("●●●●●●●●");
                Logger.d("●B->Aスタート●");
                Logger.d("●●●●●●●●");
                new AsyncPercentTextAnimation(mTextPercent, new AsyncPercentTextAnimation.AsyncTaskCallback() {
                    @Override
                    public void postExecute() {
                        Logger.d("●●●●●●●●");
                        Logger.d("●B->A終了●●●");
                        Logger.d("●●●●●●●●");
                        Logger.d("数字表記終了");
                    }
                }).execute(BApercent);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.d("Volleyキャンセル");
        VolleySingleton.getInstance().cancel();
        // Stops running work when the fragment leaves the foreground. A bitmap load that is
        // cancelled here is started again in onResume.
        mGlogo.cancelAnimation();
        // Only a task that is still running is cancelled and has its progress dismissed; a task
        // that has already finished needs nothing.
        if(bmpLoadTask!=null){
            if(bmpLoadTask.getStatus()== AsyncTask.Status.RUNNING){
                Logger.d("AsyncCancell");
                bmpLoadTask.dismissProgress();
                bmpLoadTask.cancel(true);
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the logo load only if it was cancelled before finishing; because isLoadedBmpCB
        // is kept, it resumes with the interrupted pass.
        if (!isFinshedLoadGlogo && bmpLoadTask != null && bmpLoadTask.isCancelled()) {
            setLogoToMemory();
        }
    }
}
