/*
 * Fetches a list of attention popups from the server and shows a dialog for the first entry whose
 * conditions pass, retrying a failed request a limited number of times. start stores the context,
 * tag, fragment manager and listener in static fields, which the response callbacks, the per-kind
 * checks and the dialog callbacks all read later, so a second start overwrites the state of the
 * first. Each entry is routed by its push and gds options to one check, and every check ends in a
 * shared time-window and day-gap test. The listener is cleared when no popup is shown, when
 * retries run out, or when the dialog closes.
 */
package com.norvovel.comkicks;

import android.app.FragmentManager;
import android.content.Context;
import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norvovel.Gu;
import com.norvovel.caches.Memory;
import com.norvovel.communications.Rlyxxxx_getAttentionPopup;
import com.norvovel.fragments.AttentionDialogFragment;
import com.norvovel.models.AttentionPopup_01_ok;
import com.norvovel.utilities.DateUtils;
import com.norvovel.utilities.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.EventListener;

import jp.quavalor.popinfo.sdk.PopinfoSettingUtils;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

public class Kick_getAttentionPopup {

    private final static int MAX_RETRY = 2; //リトライ処理 最大回数
    /**
     * Number of resends made since the last start; reset there so each run gets its own retry
     * budget.
     */
    private static int retryCount;

    private static FragmentManager fragmentManager;

    /**
     * Receives the link of a popup the user opens; removeListener sets it to null so later
     * callbacks are not forwarded.
     */
    private static DissmissListener mListener;
    private static String mTag;
    private static Context mContext;
    /**
     * Kept in a field so a retry can resend this same request object rather than building a new
     * one.
     */
    private static Rlyxxxx_getAttentionPopup api;
    /**
     * Held statically so the dialog callbacks can dismiss the instance created in
     * showAttentionPopup.
     */
    private static AttentionDialogFragment dialog;

    private static Boolean isNeedShowPopup = false; //ポップアップ表示条件によるフラグ

    public static void start(Context context, String tag, FragmentManager fm, final DissmissListener listener) {
        mContext = context;
        mTag = tag;
        mListener = listener;
        fragmentManager = fm;
        retryCount = 0;
        api = new Rlyxxxx_getAttentionPopup(mContext, mTag,
                new Response.Listener<ArrayList<AttentionPopup_01_ok>>() {
                    @Override
                    public void onResponse(ArrayList<AttentionPopup_01_ok> results) {
                        // A null list does nothing at all, and the listener is left in place.
                        if (null != results) {
                            // Entries are tried in list order and the loop stops at the first one
                            // shown, so at most one dialog appears per response; if entry 0 fails
                            // its check and entry 1 passes, only entry 1 is shown.
                            for (int i = 0; i < results.size(); i++) {
                                // Only three of the four flag combinations are routed; an entry
                                // with both push and gds true matches no branch and is skipped.
                                if(results.get(i).options.push && !results.get(i).options.gds){
                                    if(showPush(results.get(i))) {
                                        showAttentionPopup(results.get(i));
                                        break;
                                    }
                                }else if(!results.get(i).options.push && results.get(i).options.gds){
                                    if(showGDS(results.get(i))) {
                                        showAttentionPopup(results.get(i));
                                        break;
                                    }
                                }else if(!results.get(i).options.push && !results.get(i).options.gds){
                                    if(showNews(results.get(i))) {
                                        showAttentionPopup(results.get(i));
                                        break;
                                    }
                                }
                            }
                            // With no hit the listener is dropped here; with a hit it stays until
                            // the dialog is closed or opens the web link.
                            if(!isNeedShowPopup){
                                removeListener();
                            }
                        }
                    }
                },
                new Response.Listener<VolleyError>() {
                    @Override
                    public void onResponse(VolleyError error) {
                        Logger.volleyError(error);

                        Logger.d("retryCount:" + String.valueOf(retryCount));
                        Logger.d("MAX_RETRY:" + String.valueOf(MAX_RETRY));

                        // retryCount is compared before it is raised, so the values 0 and 1 lead
                        // to a resend and 2 gives up.
                        if (retryCount < MAX_RETRY) {
                            Logger.d("★★getAttentionPopup by Null★★");
                            if (Memory.getVolleyRetryInterval() > 0) {
                                Logger.d(Memory.getVolleyRetryInterval() + "msec後リトライします");
                            }
                            // The same request object is sent again after three times the
                            // configured interval (with 500, 1500 ms), posted so that the
                            // delivering thread is not blocked. With MAX_RETRY 2, that makes at
                            // most three attempts in total.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    api.sendRequest();
                                }
                            }, Memory.getVolleyRetryInterval() * 3);
                            retryCount++;
                        } else {
                            Logger.d("★★ retryMax ★★");
                            // Giving up only clears the listener; no dialog is shown and the
                            // caller gets no callback.
                            removeListener();
                        }
                    }
                }
        );
        api.sendRequest();
    }

    /** Push許可時の表示判定 */
    private static Boolean showPush(AttentionPopup_01_ok result){
        // True when attention push is not switched off in Memory and push is currently not enabled
        // in the Popinfo SDK, so this kind applies only to users without push.
        Boolean isPermissionPush =
                !Memory.isDisableAttentionPush(mContext)
                        && !PopinfoSettingUtils.isPushEnabled(mContext);//true：許可

        // 時間判定は前回表示時間を更新することがあるため、条件を満たす場合のみ行う
        Boolean isTimeHit = isPermissionPush
                && checkShowAvalableTime(result.start_at, result.end_at, mContext);//true:表示時間内
        // A hit also sets isNeedShowPopup, which keeps the listener alive after the loop.
        if(isPermissionPush && isTimeHit){
            Logger.d("Push条件Hit");
            isNeedShowPopup = true;
            return true;
        }else{
            Logger.d("Push条件Pass");
            return false;
        }
    }

    /** GDS連携/絶賛個人情報入力拒否時に利用される際の表示判定 */
    private static Boolean showGDS(AttentionPopup_01_ok result ){
        // True when the GDS attention is not switched off and the member status is none of the
        // three listed values; any other status counts as needing the popup.
        Boolean isNeedGDS =
                !Memory.isDisableAttentionGds(mContext)
                        && !Memory.getMemberStatus(mContext).equals("gds_loggedin")
                        && !Memory.getMemberStatus(mContext).equals("insentive_merge")
                        && !Memory.getMemberStatus(mContext).equals("insentive_merged");//true：GDSログイン【"していない"】

        Boolean isTimeHit = isNeedGDS
                && checkShowAvalableTime(result.start_at, result.end_at ,mContext);//true:表示時間内

        if(isNeedGDS && isTimeHit){
            Logger.d("GDS条件Hit");
            isNeedShowPopup = true;
            return true;
        }else{
            Logger.d("GDS条件Pass");
            Logger.d("userStatus:"+Memory.getMemberStatus(mContext));
            return false;
        }

    }

    /** おしらせエリア利用時の表示判定 */
    private static Boolean showNews(AttentionPopup_01_ok result){
        // Unlike the other two kinds, the opt-out here is checked per popup id, and the time check
        // runs only after it passes.
        Boolean isNoRestrictedNews = !Memory.isDisableAttentionNews(mContext, result.id);//true：許可

        if(isNoRestrictedNews){
            Logger.d("NEWS条件[権限]OK");
            Boolean isTimeHit = checkShowAvalableTime(result.start_at, result.end_at ,mContext);
            if(isTimeHit){
                Logger.d("NEWS条件[時間]Hit");
                isNeedShowPopup = true;
                return true;
            }
        }
        Logger.d("NEWS条件Pass");
        return false;
    }

    /**
     * Returns true only when a previous show time is recorded, now lies strictly between start and
     * end, and now is later than the previous time with a nonzero day difference as
     * DateUtils.diffDays counts it.
     */
    private static Boolean checkShowAvalableTime(String start_at, String end_at, Context context) {

        Long startTime;
        Long endTime;
        Long nowTime;
        // A zero stored time means none was recorded yet: it is seeded with now and false is
        // returned, so the first check never shows a popup, and later entries in the same loop see
        // the freshly stored time.
        if(Memory.getAttentionPreviousShowedTime(context) == 0) {
            Memory.setAttentionPreviousShowedTime(context, Calendar.getInstance().getTimeInMillis());
            return false;
        }else{
            // Both bounds are parsed as ISO 8601 strings into epoch milliseconds.
            startTime = DateTime.parse(start_at, ISODateTimeFormat.dateTimeParser()).getMillis();
            endTime = DateTime.parse(end_at, ISODateTimeFormat.dateTimeParser()).getMillis();
            nowTime = Calendar.getInstance().getTimeInMillis();

            Logger.d("startTiime:" + startTime);
            Logger.d("endTime:" + endTime);
            Logger.d("nowTime:" + nowTime);

            // Both ends are exclusive: with start 1000 and end 5000, now 3000 passes while now
            // 1000 or 5000 fails.
            if ((startTime < nowTime) && (nowTime < endTime)){
                Calendar prevShowCal = Calendar.getInstance();
                prevShowCal.setTimeInMillis(Memory.getAttentionPreviousShowedTime(context));
                Logger.d("前回からの差分：" + String.valueOf(nowTime - Memory.getAttentionPreviousShowedTime(context)));
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
                Logger.d(String.format("今回日付:%s|前回日付:%s",sdf.format(Calendar.getInstance().getTime()), sdf.format(prevShowCal.getTime())));
                Logger.d("日にち差：" + String.valueOf(DateUtils.diffDays(Memory.getAttentionPreviousShowedTime(context), nowTime)));

                // 前回表示時間から1日以上経っているかのチェック
                if( nowTime - prevShowCal.getTimeInMillis() > 0 && Math.abs(DateUtils.diffDays(Memory.getAttentionPreviousShowedTime(context), nowTime)) >0 ) {
                    return true;
                }
            }
        }
        // Outside the window, or when the day test fails, the result is false and no time is
        // stored.
        return false;
    }

    private static void showAttentionPopup(final AttentionPopup_01_ok res){

        // The callbacks read the static dialog field, which this same statement assigns before
        // show runs.
        dialog = AttentionDialogFragment.newInstance(mContext, res, new AttentionDialogFragment.NeedSchemeCheckListener() {

            @Override
            public void didMeClose() {
                dialog.dismiss();
                removeListener();
            }

            @Override
            public void didMeOpenWeb() {
                // Once removeListener has run, the link is only logged and not forwarded, but the
                // dialog is still dismissed.
                if (mListener != null) {
                    Logger.d("mLinsterIsNull-notNull:" +res.link_url );
                    mListener.didMeOpenWeb(res.link_url);
                } else{
                    Logger.d("mLinsterIsNull");
                }
                dialog.dismiss();
                removeListener();
            }
        });

        Logger.d(String.format("Popup表示 \nid:%s \npriority:%s \nurl:%s", String.valueOf(res.id), String.valueOf(res.priority), res.link_url));

        // The screen event named POPUP is sent before the dialog is shown.
        Gu.sendScreen(mContext, "POPUP");
        // The tag given to start serves both as the request tag and as the fragment tag.
        dialog.show(fragmentManager, mTag);
    }

    /**
     * Only drops the reference; the dialog and any retry already posted to the Handler are left as
     * they are.
     */
    private static void removeListener(){
        Logger.d("★★dissmissListener Null★★");
        if (mListener != null) {
            mListener = null;
        }
    }

    /**
     * Implemented by the caller to open the popup's link_url; after one forward the listener is
     * cleared, so it is called at most once per start.
     */
    public interface DissmissListener extends EventListener {
        void didMeOpenWeb(String url);
    }
}
