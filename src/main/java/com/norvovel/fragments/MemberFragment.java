/*
 * Builds and runs the membership screen. On setup it sizes the card and barcode area from the
 * screen width, fills the point and rank text from values kept in Share, draws the stored barcode
 * and the member ID one character at a time, and asks for fresh user info whose listener
 * overwrites those values. Once the activity exists, the card image URL is fetched with a small
 * number of delayed retries, falling back to a bundled default card. The member status string held
 * in Memory decides the registration label, whether point and rank are refreshed, and whether most
 * tap handlers open a web page or show an alert. Pages opened for a result come back through
 * onActivityResult, where the request code picks a plain refresh, a forced refresh or a label
 * update.
 */
package com.norvovel.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.TextViewCompat;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.norvovel.Gu;
import com.norvovel.R;
import com.norvovel.activities.CompleteResignedActivity;
import com.norvovel.activities.LeaveWebActivity;
import com.norvovel.activities.MainActivity;
import com.norvovel.caches.ImageLruCache;
import com.norvovel.caches.Memory;
import com.norvovel.caches.Share;
import com.norvovel.comkicks.Kick_getUserInfo;
import com.norvovel.communications.Issue407_getMemberImg;
import com.norvovel.communications.VolleySingleton;
import com.norvovel.models.Rly1004Rcv_00_ok;
import com.norvovel.models.Rly1004Rcv_rank_02_ok;
import com.norvovel.utilities.ComUtils;
import com.norvovel.utilities.DialogUtils;
import com.norvovel.utilities.ImageLoaderPlus;
import com.norvovel.utilities.ImageUtilities;
import com.norvovel.utilities.Logger;
import com.norvovel.views.RoundRectCornerImageView;

import java.text.DecimalFormat;
import java.util.Locale;

import jp.quavalor.popinfo.sdk.Popinfo;
import jp.quavalor.popinfo.sdk.common.ConfigReader;

/**
 * View fields are bound by ButterKnife from the layout; every setup method below writes to them,
 * so the binding must be in place before initVariables runs.
 */
public class MemberFragment extends BaseFragment {
    /**
     * Card image; setImage shows it once a URL arrives, and setGULogoWhenEmpty puts the default
     * card in it when there is no network or retries run out.
     */
    @BindView(R.id.image_membership_gu)
    RoundRectCornerImageView imageCard;
    /**
     * Wraps the barcode and the member ID row; its width is forced to mWidth, and it is made
     * VISIBLE only after at least one ID character is added.
     */
    @BindView(R.id.relative_barcode)
    RelativeLayout relativeBarcode;
    @BindView(R.id.image_membership_barcode)
    ImageView imageBarcode;
    @BindView(R.id.text_content_point)
    TextView tContentPoint;
    @BindView(R.id.text_content_rank)
    TextView tContentRank;
    @BindView(R.id.text_sub_title_point)
    TextView tSubTitlePoint;
    @BindView(R.id.text_sub_title_rank)
    TextView tSubTitleRank;
    @BindView(R.id.text_next_rank_status)
    TextView tNextRankStatus;
    @BindView(R.id.text_regist_online)
    TextView tRegistOnline;
    @BindView(R.id.text_online_note)
    TextView tOnlineNote;
    @BindView(R.id.text_note_point_link)
    TextView tPointLink;
    /**
     * Receives one TextView per character of the member ID, added in setMembershipId.
     */
    @BindView(R.id.linear_membership_id)
    LinearLayout linearMembershipId;
    /**
     * Its clickability is switched by member status in setRegistOnline.
     */
    @BindView(R.id.relative_regist_online_area)
    RelativeLayout rRegistonline;
    @BindView(R.id.relative_card_area)
    RelativeLayout rCardArea;
    /**
     * Shown only while the stored status is gds_loggedin or insentive_merge.
     */
    @BindView(R.id.text_under_merging)
    TextView tUnderMerging;
    /**
     * Scrolled back to the top by scrollToTop.
     */
    @BindView(R.id.scroll)
    ScrollView scrollView;

    // 画像サイズ
    private int mWidth = 0;

    /**
     * Bundleに値をセットして、Fragment渡す。
     */
    public static MemberFragment getInstance(String str) {
        MemberFragment fragment = new MemberFragment();
        Bundle args = new Bundle();
        // The string is stored under the key MSG; no code in this class reads it back.
        args.putString("MSG", str);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_member;
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.d("onPause");
        // Cancels requests through the shared Volley singleton, then drops any full-brightness
        // override a barcode tap set on the window.
        VolleySingleton.getInstance().cancel();
        setScreenBrightness(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Gu.sendScreen(mActivity, "MEMBER", 1, Popinfo.getPopinfoId(mActivity));
    }

    @Override
    public void onResume() {
        Logger.d("onResume");
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // imageQueue is created lazily in setImage, so it is still null if no card URL ever
        // arrived; stop ends its dispatcher threads along with the fragment.
        if (imageQueue != null) {
            imageQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {
        // Card width in pixels is screen width times a ratio from Memory, e.g. 1080 px times 0.5
        // gives 540. It must be set first, because setGULogoWhenEmpty and setBarcode read it.
        mWidth = (int) ((float) ImageUtilities.getWidthPixels(mActivity) * Memory.getRatioImageMemberHeader());
        setDefaultPoint();
        setDefaultRank();
        setPointLink();
        setRegistOnline();
        // Loads the default card at mWidth but leaves it INVISIBLE, so the card keeps its space in
        // the layout until a real image or the fallback is shown.
        setGULogoWhenEmpty(false);
        setBarcode();
        // Requests user info without forcing; its success listener replaces the defaults just
        // drawn from Share.
        kickUserInfo(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void settingsOnActivityCreated() {
        // Without a network the card request is skipped and the default card is shown at once.
        if (ComUtils.isNetworkConnected(mActivity)) {
            getMemberImage();
        } else {
            setGULogoWhenEmpty(true);
        }
    }

    private void setScreenBrightness(Boolean up) {
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        // Only this activity's window is changed: true sets BRIGHTNESS_OVERRIDE_FULL, false
        // returns to BRIGHTNESS_OVERRIDE_NONE so the system setting applies again.
        lp.screenBrightness = up ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        mActivity.getWindow().setAttributes(lp);
    }

    /**
     * Retry cap and counter for the card request. The counter is only ever incremented, so over
     * the fragment's life at most MAX_RETRY (2) retries follow the first request.
     */
    private int MAX_RETRY = 2;
    private int retryRegulations = 0;

    /**
     * The success listener passes the returned string straight to setImage as the image URL.
     */
    private void getMemberImage() {
        //会員証画像取得
        new Issue407_getMemberImg(
                mActivity,
                MemberFragment.class.getSimpleName(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        setImage(imageCard, response);
                    }
                },
                new Response.Listener<VolleyError>() {
                    @Override
                    public void onResponse(VolleyError error) {
                        // Trace: first failure sees 0, retries and stores 1; second stores 2;
                        // third finds 2 not below 2 and shows the default card.
                        if (retryRegulations < MAX_RETRY) {
                            // The interval is only logged when positive; a zero interval still
                            // posts the retry, which then runs on the next pass of the looper.
                            if (Memory.getVolleyRetryInterval() > 0) {
                                Logger.d(Memory.getVolleyRetryInterval() + "msec後リトライします");
                            }
                            retryRegulations++;
                            // The next request is posted after the interval, so the delivering
                            // thread is not blocked.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getMemberImage();
                                }
                            }, Memory.getVolleyRetryInterval());
                        } else {
                            // Retries are used up, so the bundled default card is made visible.
                            setGULogoWhenEmpty(true);
                        }
                    }
                }
        ).sendRequest();

    }


    private RequestQueue imageQueue;
    private void setImage(final RoundRectCornerImageView view, final String url) {
        view.setVisibility(View.VISIBLE);

        // The tag holds the ImageContainer from the previous load, so a repeat call can cancel
        // that load before starting a new one.
        ImageLoader.ImageContainer container = (ImageLoader.ImageContainer) view.getTag();

        // One queue per fragment, reused by later calls and stopped in onDestroy.
        if (imageQueue == null) {
            imageQueue = Volley.newRequestQueue(mActivity);
        }
        ImageLoaderPlus imageLoaderPlus = new ImageLoaderPlus(imageQueue, ImageLruCache.getInstance());

        if (container != null) {
            container.cancelRequest();
        }
        // Hands the previous request URL to the cache's clearBitmap and empties the view, so the
        // old card does not stay on screen while the new one loads.
        if (container != null) {
            Logger.d("imageLoaderCancelled!");
            ImageLruCache.getInstance().clearBitmap(container.getRequestUrl());
            view.setImageBitmap(null);
        }

        // Same formula as mWidth, recomputed here; the container returned by get is kept in the
        // tag for the next call.
        int width = (int) ((float) ImageUtilities.getWidthPixels(mActivity) * Memory.getRatioImageMemberHeader());
        view.setTag(imageLoaderPlus.get(url, ImageLoaderPlus.getImageListenerMember(mActivity, view, width)));
    }


    /**
     * 画像設定（Response対応）
     */
    private void setGULogoWhenEmpty(Boolean set) {
        // The default card is always loaded at mWidth; the flag only chooses VISIBLE or INVISIBLE,
        // so the early call reserves space and later calls reveal it.
        ImageUtilities.resizeDrawableFromWidth(R.mipmap.default_member_card, mActivity, mWidth, imageCard);
        imageCard.setVisibility(set ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * バーコード画像設定
     */
    private void setBarcode() {
        // layout の width は調整する(短めに)
        relativeBarcode.getLayoutParams().width = mWidth;
        // base64 の画像を bitmap に変換
        Bitmap barcode = ImageUtilities.loadBitmapFromBase64(Memory.getBarcodeBase64(mActivity));
        // 画像設定
        if (barcode != null) {
            // Scaled by height using the barcode ratio from Memory; when decoding yields null the
            // view keeps whatever the layout gave it.
            imageBarcode.setImageBitmap(ImageUtilities.resizeDrawableFromHeight(barcode, mActivity, Memory.getRatioImageBarcode()));
        }


        // The decoded bitmap's pixel width becomes the width of each ID character's view; when
        // decoding yields null, 0 is passed and the equal weights alone share the row.
        setMembershipId(barcode != null ? barcode.getWidth() : 0);


    }

    /**
     * 会員証番号動的セット
     */
    private void setMembershipId(int width) {
        // The ID is used without a null check. An empty ID adds no views and never sets the
        // barcode area VISIBLE.
        String memberId = Memory.getMemberId(mActivity);
        Logger.d("member_id : " + memberId);
        // 1文字ずつ TextView を作成し、linearMembershipId に addViewする
        int i = 0;
        float margin = mActivity.getResources().getDimension(R.dimen.text_padding_extra_small);
        // substring(i, ++i) takes one char and advances i, e.g. ID 1234 adds views showing 1, 2, 3
        // and 4 in that order.
        while (i < memberId.length()) {
            TextView t = new TextView(mActivity);
            String value = memberId.substring(i, ++i);
            t.setText(value);
            TextViewCompat.setTextAppearance(t, android.R.style.TextAppearance_Small);
            t.setTextColor(ContextCompat.getColor(mActivity, android.R.color.black));
            // Zero width with weight 1 splits the row evenly, but the width argument then replaces
            // the zero.
            t.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            t.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            t.setTypeface(Memory.getGUFontRegular(mActivity));
            // The dimension is truncated to whole pixels for the top and bottom padding.
            t.setPadding(0, (int) margin, 0, (int) margin);
            t.getLayoutParams().width = width;
            linearMembershipId.addView(t);
            //会員IDがセットできた時点でバーコードエリアを表示
            relativeBarcode.setVisibility(View.VISIBLE);
        }
    }

    /**
     * ポイント初回表示　※0で表示
     */
    private void setDefaultPoint() {
        // The point count shows 0 until user info arrives. The subtitle fills text_lose_point with
        // Share's lose point formatted by %1$,3d, e.g. 12345 becomes 12,345 and 5 becomes two
        // spaces then 5, padded to width 3.
        tContentPoint.setText("0");
        // Html.fromHtml with a mode flag exists from API 24 (N); older versions take the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tSubTitlePoint.setText(Html.fromHtml(mActivity.getResources().getString(R.string.text_lose_point, String.format(Locale.getDefault(), "%1$,3d", Share.getLosePoint())), Html.FROM_HTML_MODE_LEGACY));
        } else {
            tSubTitlePoint.setText(Html.fromHtml(mActivity.getResources().getString(R.string.text_lose_point, String.format(Locale.getDefault(), "%1$,3d", Share.getLosePoint()))));
        }
    }

    /**
     * ポイント設定
     */
    private void setPointContent(TextView title, TextView content, Rly1004Rcv_00_ok response) {
        // Without point data, the cached default stays on screen.
        if (response.result.point == null) {
            return;
        }
        Logger.d("ユーザーポイント:" + response.result.point.point);
        String point_s;
        // Counts above 9999 show the fixed text 9,999+, e.g. 10000 shows 9,999+ while 9999 shows
        // 9,999.
        if (response.result.point.point > 9999) {
            point_s = "9,999+";
        } else {
            point_s = String.format(Locale.getDefault(), "%1$,3d", response.result.point.point);
        }
        // The subtitle is redrawn from Share.getLosePoint, which this method does not change.
        if (title != null && content != null) {
            content.setText(point_s);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                title.setText(Html.fromHtml(mActivity.getResources().getString(R.string.text_lose_point, String.format(Locale.getDefault(), "%1$,3d", Share.getLosePoint())), Html.FROM_HTML_MODE_LEGACY));
            } else {
                title.setText(Html.fromHtml(mActivity.getResources().getString(R.string.text_lose_point, String.format(Locale.getDefault(), "%1$,3d", Share.getLosePoint()))));
            }
        }
    }

    /**
     * ランク等初回表示
     */
    private void setDefaultRank() {
        // Pattern ¥##,##0 groups by thousands and prints at least one digit, e.g. 25000 becomes
        // ¥25,000; a negative amount is clamped to 0 first, giving ¥0.
        DecimalFormat df = new DecimalFormat("¥##,##0");
        String pointPrice = df.format(Share.getRankUpMoney() >= 0 ? Share.getRankUpMoney() : 0);
        // Joins the status text and amount that an earlier setRankContent stored in Share.
        tSubTitleRank.setText(Share.getRankUpStatus() + pointPrice);
        tContentRank.setText(Share.getRank());
    }

    /**
     * ランク等設定
     */
    private void setRankContent(TextView title, TextView content, Rly1004Rcv_00_ok response) {
        // Both rank and point must be present; point is not read here, but its absence also skips
        // the update.
        if (response.result.rank == null || response.result.point == null) {
            return;
        }
        if (title != null && content != null) {
            String star = "★ ☆ ☆"; //default C
            // The stars come from Share.getMemberRank, not from the response's rank; any value
            // other than B or A shows one star.
            if (Share.getMemberRank().equals("B")) {
                star = "★ ★ ☆";
            } else if (Share.getMemberRank().equals("A")) {
                star = "★ ★ ★";
            }
            // Storing the stars in Share lets setDefaultRank show them the next time the screen is
            // built.
            Share.setRank(star);
            content.setText(Share.getRank());

            //ランクアップ条件等設定
            int[] GPersent = getGPersent(response);

            Long next = Long.valueOf(0);
            String status = mActivity.getResources().getString(R.string.text_rank_up); // 次のランクまで※あと Cは -> Bまで, Bは -> Aまで

            // A shows the keep status with quota; B shows amount_to_next; C shows amount_to_next
            // until its first percentage reaches 100, then amount_to_after_the_next.
            if (response.result.rank.rank.equals("A")) {

                // Aは現状維持に必要な額
                status = mActivity.getResources().getString(R.string.text_rank_keep); // 現在のランクを維持まで※あと
                next = response.result.rank.quota;

            } else if (response.result.rank.rank.equals("B")) {
                // Bは次のランクまでに必要な額
                next = response.result.rank.amount_to_next;
            } else {
                // GPersent[0] is the first percentage from getGPersent, e.g. a C member with rate
                // 1.5 gets 100, so the amount to the rank after next is shown.
                if (GPersent[0] < 100) {
                    // Cは次のランクまでに必要な額
                    next = response.result.rank.amount_to_next;
                } else {
                    // C -> Aまで に必要な額
                    next = response.result.rank.amount_to_after_the_next;
                }
            }

            //ランク条件を設定する
            Logger.d("Price_is_:" + next);
            // Amount and status are kept in Share so setDefaultRank can show them before the next
            // response.
            Share.setRankUpMoney(next);
            Share.setRankUpStatus(status);
            DecimalFormat df = new DecimalFormat("¥##,##0");
            String pointPrice = df.format(next >= 0 ? next : 0);
            title.setText(status + pointPrice);

        }
    }

    // ランクの進捗率(%)を算出
    private int[] getGPersent(Rly1004Rcv_00_ok response) {
        // Turns progress_rate into a pair of percentages. Traces: any rank at 1.5 gives 100 and
        // 50; B at 0.5 gives 100 and 50; C at 0.25 gives 25 and 0; A at 1 or below gives 100 and
        // 100.
        float cProgressPersent = response.result.rank.progress_rate;
        Logger.d("ProgressRate|" + String.valueOf(cProgressPersent));
        int CBpercent = 100;
        int BApercent = 100;
        //cProgressPersentが1より大きい場合
        if (1f < cProgressPersent) {
            BApercent = (int) Math.floor((cProgressPersent - 1f) * 100);
            Logger.d("CBpercent:" + String.valueOf(CBpercent));
            Logger.d("BApercent:" + String.valueOf(BApercent));
        } else if (response.result.rank.rank.equals("A")) { //A
            //maxをセット
            CBpercent = 100;
            BApercent = 100;
            Logger.d("CBpercent:" + String.valueOf(CBpercent));
            Logger.d("BApercent:" + String.valueOf(BApercent));
        } else if (response.result.rank.rank.equals("B")) { //B
            CBpercent = 100;
            BApercent = (int) Math.floor(cProgressPersent * 100);
            Logger.d("CBpercent:" + String.valueOf(CBpercent));
            Logger.d("BApercent:" + String.valueOf(BApercent));
        } else { //C
            CBpercent = (int) Math.floor(cProgressPersent * 100);
            BApercent = 0;
            Logger.d("CBpercent:" + String.valueOf(CBpercent));
            Logger.d("BApercent:" + String.valueOf(BApercent));
        }

        // Also updates the next-rank status text before the pair is returned.
        nextRankStatus(CBpercent, BApercent, response.result.rank);
        return new int[]{CBpercent, BApercent};
    }

    /**
     * 次のランクがない場合等のステータス設定
     *
     * @param CBpercent
     * @param BApercent
     */
    private void nextRankStatus(int CBpercent, int BApercent, Rly1004Rcv_rank_02_ok rank) {
        //達成場合確定ランク設定
        if (CBpercent == 100 && BApercent == 100) {
            // Both at 100: C or B shows the fixed rank-up text; A shows the kept text only when
            // quota is 0 or less.
            if (rank.rank.equals("C") || rank.rank.equals("B")) {
                tNextRankStatus.setText(mActivity.getResources().getString(R.string.text_fixed_rank_up));
            } else if (rank.rank.equals("A")) {
                //max
                if (rank.quota <= 0) { //必要額が0以下の場合
                    tNextRankStatus.setText(mActivity.getResources().getString(R.string.text_fixed_rank_keeeped));
                }
            }
        } else if (CBpercent == 100 && BApercent < 100){
            // C with the first step done but the second not done also shows the rank-up text.
            if (rank.rank.equals("C")) {
                tNextRankStatus.setText(mActivity.getResources().getString(R.string.text_fixed_rank_up));
            }
        }

        // Visibility follows whatever text the view holds, including text left from an earlier
        // call when no branch sets new text.
        tNextRankStatus.setVisibility(tNextRankStatus.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void setPointLink() {
        // The link string is HTML and is rendered the same way as the point subtitle, split by API
        // level.
        String text = mActivity.getResources().getString(R.string.text_rank_description_link);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tPointLink.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tPointLink.setText(Html.fromHtml(text));
        }
    }

    /**
     * 会員登録ボタン名称・ import-messageを表示
     */
    private void setRegistOnline() {
        // With an empty status the label and notes stay as the layout defines them.
        if (Memory.getMemberStatus(mActivity).isEmpty()) {
            return;
        }
        // text_regist_online holds two labels split by a pipe, e.g. X|Y. Statuses other than the
        // three listed get X, clickable, blue and with the note shown; those three get Y, not
        // clickable, grey and with the note hidden.
        if (!Memory.getMemberStatus(mActivity).equals("gds_loggedin") && !Memory.getMemberStatus(mActivity).equals("insentive_merge") && !Memory.getMemberStatus(mActivity).equals("insentive_merged")) {
            tRegistOnline.setText(mActivity.getResources().getString(R.string.text_regist_online).split("\\|")[0]);
            rRegistonline.setClickable(true);
            tRegistOnline.setTextColor(ContextCompat.getColor(mActivity, R.color.member_blue));
            tOnlineNote.setVisibility(View.VISIBLE);
        } else {
            tRegistOnline.setText(mActivity.getResources().getString(R.string.text_regist_online).split("\\|")[1]);
            rRegistonline.setClickable(false);
            tRegistOnline.setTextColor(ContextCompat.getColor(mActivity, R.color.secondary_text));
            tOnlineNote.setVisibility(View.INVISIBLE);
        }
        //ユーザーステータスがinsentive_merge or gds_loggedinの場合表示
        if (Memory.getMemberStatus(mActivity).equals("gds_loggedin") || Memory.getMemberStatus(mActivity).equals("insentive_merge")) {
            Logger.d("ユーザログイン");
            tUnderMerging.setVisibility(View.VISIBLE);
        } else {
            tUnderMerging.setVisibility(View.GONE);
        }
    }

    //■------------------------------------------------------------------------
    // APIキック関連
    //■------------------------------------------------------------------------

    /***
     * 会員情報を取得する
     * forceUpdate の場合はプログレス表示フラグを立てる
     */
    private void kickUserInfo(Boolean forceUpdate) {
        //apiリクエストを送信
        Kick_getUserInfo.UserInfoListener listener = new Kick_getUserInfo.UserInfoListener() {
            @Override
            public void failed(String resCode) {
            }

            @Override
            public void success(Rly1004Rcv_00_ok apiResult) {
                //gds_loggedin, insentive_merge の場合はポイント・ランクを表示させない
                if (!Memory.getMemberStatus(mActivity).equals("gds_loggedin") && !Memory.getMemberStatus(mActivity).equals("insentive_merge")) {
                    setPointContent(tSubTitlePoint, tContentPoint, apiResult);
                    setRankContent(tSubTitleRank, tContentRank, apiResult);    //ランク等設定
                }

                //Memory会員ステータスを更新
                Memory.setMemberStatus(mActivity, apiResult.result.user_status);
                //取得したステータスで文言を変更
                setRegistOnline();
            }
        };

        // 強制更新
        if (forceUpdate) {
            // The flag is set before start so that it is already in place when the request begins.
            Share.setForceFlg_showUserInfoProgres();
        }
        // Tagged with the class's simple name; forceUpdate is passed through unchanged.
        new Kick_getUserInfo().start(mActivity, this.getClass().getSimpleName(), forceUpdate, listener);
    }

    /**
     * スクロールを一番上へ
     */
    public void scrollToTop() {
        // Animates to the top rather than jumping.
        scrollView.smoothScrollTo(0, 0);
    }

    //■------------------------------------------------------------------------
    // リスナーなど
    //■------------------------------------------------------------------------

    /**
     * WebViewから戻ってきた時
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("★★ReqCode★★" + String.valueOf(requestCode));

        // Request codes choose the reaction: 102 refreshes normally, 104 and 107 force a refresh,
        // 105 only redraws the label from the stored status, and 2006 acts only on RESULT_OK;
        // other codes are ignored.
        switch (requestCode) {
            case 102:
                kickUserInfo(false);
                break;
            case 104:
                kickUserInfo(true);
                break;
            case 105:
                //遷移先でオンライン登録状況が変化するので反映
                setRegistOnline();
                break;
            case 107:
                kickUserInfo(true);
                break;
            case 2006:
                this.getActivity();
                if (resultCode == Activity.RESULT_OK) {
                    startActivity(new Intent(mActivity, CompleteResignedActivity.class));
                    // The host activity is finished after launching the completion screen, so
                    // going back does not return to it.
                    mActivity.finish();
                }
                break;
        }
    }

    //■------------------------------------------------------------------------
    // Listener
    //■------------------------------------------------------------------------

    @OnClick(R.id.relative_card_area)
    void onClickLogin() {
        Gu.sendEvent(mActivity, "MEMBER", "click", "LOGIN");
        // Opens the login page in the host's web view for a result; the cast requires the host to
        // be MainActivity.
        int reqCode = Memory.getReqCodeGDSLogin();
        String url = Memory.apiRly1010_getGDSLogin(mActivity);
        ((MainActivity) getActivity()).changeWebViewFragmentForResult(
                url,
                reqCode,
                Activity.RESULT_OK);
    }

    @OnClick(R.id.text_note_point_link)
    void onClickPointLink() {
        // Opens a fixed external page in the web view without asking for a result.
        Gu.sendEvent(mActivity, "MEMBER", "click", "ABOUT POINT");
        ((MainActivity) getActivity()).changeWebViewFragment("https://tracker.adplan7.com/wa/c/r/p?md=1362&cp=30973&agr=8084614&ad=4142592");
    }

    @OnClick(R.id.relative_point_cupon_list)
    void onClickCuponList() {
        Gu.sendEvent(mActivity, "MEMBER", "click", "COUPON LIST");
        String memberStatus = Memory.getMemberStatus(mActivity);
        // The same two statuses block coupon list, exchange, point earning, game park, recycle
        // point and point history with one shared alert.
        if (memberStatus.equals("insentive_merge") || memberStatus.equals("gds_loggedin")) {
            //「ご利用いただけません」アラートを表示する
            DialogUtils.showSimpleAlert_OK(mActivity, "", mActivity.getResources().getString(R.string.dialog_insentive_merge));
        } else {
            int reqCode = Memory.getReqCodeCuponList();
            ((MainActivity) getActivity()).changeWebViewFragmentForResult(
                    Memory.getUrlCuponList(), reqCode, Activity.RESULT_OK);
        }
    }

    @OnClick(R.id.relative_point_to_cupon)
    void onClickExchangeCupon() {
        Gu.sendEvent(mActivity, "MEMBER", "click", "CHANGE COUPON");
        Logger.d(Memory.getMemberStatus(mActivity));
        String memberStatus = Memory.getMemberStatus(mActivity);
        if (memberStatus.equals("insentive_merge") || memberStatus.equals("gds_loggedin")) {
            //「ご利用いただけません」アラートを表示する
            DialogUtils.showSimpleAlert_OK(mActivity, "", mActivity.getResources().getString(R.string.dialog_insentive_merge));
        } else {
            //インセンティブ統合後と統合前画面を切り分け
            if (memberStatus.equals("insentive_merged")) {
                int reqCode = Memory.getReqCodeExchangeCupon();
                ((MainActivity) getActivity()).changeWebViewFragmentForResult(
                        Memory.getUrlExchangeCupon(), reqCode, Activity.RESULT_OK);
            } else {
                //GDSログイン画面を表示
                ((MainActivity) getActivity()).changeWebViewFragment(Memory.apiRly1010_getGDSLogin(mActivity));
            }
        }
    }

    @OnClick(R.id.relative_point_getting)
    void onClickGettingPoint() {
        Gu.sendEvent(mActivity, "MEMBER", "click", "GET POINT");
        String memberStatus = Memory.getMemberStatus(mActivity);
        if (memberStatus.equals("insentive_merge") || memberStatus.equals("gds_loggedin")) {
            //「ご利用いただけません」アラートを表示する
            DialogUtils.showSimpleAlert_OK(mActivity, "", mActivity.getResources().getString(R.string.dialog_insentive_merge));
        } else {
            int reqCode = Memory.getReqCodeGetPoint();
            ((MainActivity) getActivity()).changeWebViewFragmentForResult(
                    Memory.getUrlGettingPoint(), reqCode, Activity.RESULT_OK);
        }
    }

    @OnClick(R.id.relative_point_gamepark)
    void onClickGamePark() {
        String memberStatus = Memory.getMemberStatus(mActivity);
        if (memberStatus.equals("insentive_merge") || memberStatus.equals("gds_loggedin")) {
            //「ご利用いただけません」アラートを表示する
            DialogUtils.showSimpleAlert_OK(mActivity, "", mActivity.getResources().getString(R.string.dialog_insentive_merge));
        } else {
            int reqCode = Memory.getReqCodeGamePark();
            ((MainActivity) getActivity()).changeWebViewFragmentForResult(
                    Memory.getUrlGamePark(), reqCode, Activity.RESULT_OK);
        }
    }

    @OnClick(R.id.relative_point_recycle_point)
    void onClickRecyclePoint() {
        String memberStatus = Memory.getMemberStatus(mActivity);
        if (memberStatus.equals("insentive_merge") || memberStatus.equals("gds_loggedin")) {
            //「ご利用いただけません」アラートを表示する
            DialogUtils.showSimpleAlert_OK(mActivity, "", mActivity.getResources().getString(R.string.dialog_insentive_merge));
        } else {
            int reqCode = Memory.getReqCodeRecyclePoint();
            ((MainActivity) getActivity()).changeWebViewFragmentForResult(
                    Memory.getUrlRecyclePoint(), reqCode, Activity.RESULT_OK);
        }
    }

    @OnClick(R.id.relative_point_mail)
    void onClickMailContact() {
        // Unlike the point handlers, this one applies no status check.
        int reqCode = Memory.getReqCodeMailContact();
        ((MainActivity) getActivity()).changeWebViewFragmentForResult(
                Memory.getUrlMailContact(), reqCode, Activity.RESULT_OK);

    }

    @OnClick(R.id.relative_point)
    void onClickPointHistory() {
        Gu.sendEvent(mActivity, "MEMBER", "click", "POINT HISTORY");
        String memberStatus = Memory.getMemberStatus(mActivity);
        if (memberStatus.equals("insentive_merge") || memberStatus.equals("gds_loggedin")) {
            //「ご利用いただけません」アラートを表示する
            DialogUtils.showSimpleAlert_OK(mActivity, "", mActivity.getResources().getString(R.string.dialog_insentive_merge));
        } else {
            ((MainActivity) getActivity()).changeWebViewFragment(Memory.getUrlPointIndex());
        }
    }

    @OnClick(R.id.relative_order)
    void onClickOrderHistory() {
        // Order history is open to every status.
        Gu.sendEvent(mActivity, "MEMBER", "click", "ORDER HISTORY");
        ((MainActivity) getActivity()).changeWebViewFragment(Memory.getUrlOrderHistory());
    }

    @OnClick(R.id.relative_point_agreement)
    void onClickMyPageAgreement() {
        // Fixed external terms page, opened without a result.
        Gu.sendEvent(mActivity, "MEMBER", "click", "TERMS");
        ((MainActivity) getActivity()).changeWebViewFragment("https://tracker.adplan7.com/wa/c/r/p?md=1362&cp=30973&agr=8084614&ad=4142591");
    }

    @OnClick(R.id.relative_leave)
    void onClickLeave() {
        Gu.sendEvent(mActivity, "MEMBER", "click", "LEAVE");
        Intent intent = new Intent(mActivity, LeaveWebActivity.class);
        // Started from the fragment, so the result returns to this fragment's onActivityResult
        // under the leave request code.
        startActivityForResult(intent, Memory.getReqCodeLeaveActivity());
    }

    @OnClick(R.id.image_membership_barcode)
    void onClickBrighterDisplay() {
        // Logs the system brightness setting, then overrides only this window to full; onPause
        // removes the override.
        Logger.d(android.provider.Settings.System.getString(mActivity.getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS));
        setScreenBrightness(true);
    }

    /*
    お知らせ設定画面を開く
     */
    @OnClick(R.id.relative_popinfo)
    void onClickPopinfoSetting() {
        Intent intent = new Intent();
        // The settings activity's class name is read from the SDK config under
        // popinfo_class_settings.
        intent.setClassName(mActivity, ConfigReader.getConfigValue(mActivity, "popinfo_class_settings"));
        // Started from the activity, so its result goes to the activity's onActivityResult, not to
        // this fragment's.
        mActivity.startActivityForResult(intent, 109);
    }

}
