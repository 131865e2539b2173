/*
 * Fetches the user's info with a Rly1004_getUserInfo request and acts on the returned user_status.
 * Ordinary statuses are saved through Memory and passed to success. "non_login", the two
 * resign-failure statuses and "app_resigned" end in failed with a kind string: "",
 * "FINISH_ACTIVITY" or, after an automatic Kick_setResign run, "START_TUTORIAL". Error bodies
 * containing S10130 or S10131 first renew the access token through Kick_updateAccessToken or
 * Kick_getAccessToken, then call start again with the same listener. Errors with no response body
 * are retried after Memory.getVolleyRetryInterval(). The dialog, retry counter and progress flag
 * live on the instance, so every retry and restart of one call goes through the same object.
 */
package com.norvovel.comkicks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norvovel.R;
import com.norvovel.activities.ResignFailureActivity;
import com.norvovel.caches.Memory;
import com.norvovel.caches.Share;
import com.norvovel.communications.PerseErrorMessage;
import com.norvovel.communications.Rly1004_getUserInfo;
import com.norvovel.models.Rly1004Rcv_00_ok;
import com.norvovel.utilities.ComUtils;
import com.norvovel.utilities.Logger;
import com.norvovel.utilities.MyCrashlytics;

import java.util.EventListener;

import org.json.JSONObject;

public class Kick_getUserInfo {
    /**
     * Created only by showProgress and cleared only by dismissProgress, so restarts reuse one
     * dialog instead of stacking new ones.
     */
    private ProgressDialog dialog = null;
    private static final int MAX_RETRY = 2;
    /**
     * Counts bodyless failures since the last dismissProgress; token restarts leave it unchanged.
     */
    private int retryCount = 0;
    private Rly1004_getUserInfo api;
    /**
     * The progress decision of the latest start, handed unchanged to every retry and token
     * restart.
     */
    private Boolean mShowProgress;

    public interface UserInfoListener extends EventListener {
        void success(Rly1004Rcv_00_ok user);

        /**
         * processKind is "" for plain failures, "FINISH_ACTIVITY" after ResignFailureActivity is
         * started and "START_TUTORIAL" after automatic resignation succeeds.
         */
        void failed(String processKind);
    }

    public void start(final Context context,
                      final String tag,
                      final Boolean showProgress,
                      final UserInfoListener listener) {

        // showProgress is unboxed here, so it must not be null. When it is true the cancel-flag
        // check runs last and wins: isFirstGetUserInfo false with isCanceledShowProgress false
        // still shows the dialog, while isFirstGetUserInfo false with isCanceledShowProgress true
        // hides it. A false argument always stays false.
        mShowProgress = showProgress;
        if (showProgress) {
            if (!Share.isFirstGetUserInfo()) {
                Logger.d("progress ** !Share.isFirstGetUserInfo()");
                mShowProgress = false;
            }
            if (!Share.isCanceledShowProgress()) {
                Logger.d("progress ** !Share.isCanceledShowProgress()");
                mShowProgress = true;
            }

        }
        if (mShowProgress) {
            // Shows nothing while offline, or while a dialog from an earlier pass of the same call
            // is still held.
            showProgress(context);
        }
        // Set before the request so that dismissProgress, which does nothing while api is null,
        // can act on this run.
        api = new Rly1004_getUserInfo();
        //コールバックリスナ
        Response.Listener<JSONObject> callback = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Also resets retryCount, so a bodyless error on a later call gets the full retry
                // budget again.
                dismissProgress();
                // A null result means the body could not be parsed; it is reported as failed with
                // an empty kind.
                Rly1004Rcv_00_ok rcv_00_ok = Result_getUserInfo.apiResult_Rly1004Rcv(response, context);
                if (rcv_00_ok != null) {
                    //ユーザーステイサスを見て、再登録・再ログインか判断し、後述の対応をとる。
                    switch (rcv_00_ok.result.user_status) {
                        //非ログインの場合
                        case "non_login":
                            // Reports the status together with the previously stored response
                            // before setMemberInfoInFailed changes the stored member state.
                            MyCrashlytics.sendUserinfo("[non_login]検知", Memory.getPrevUserInfo(context), response.toString());
                            Memory.setMemberInfoInFailed(context);
                            if (listener != null) {
                                listener.failed("");
                            }
                            break;
                        //再ログイン不可の場合
                        case "app_resign_failure":
                        case "app_resign_login_failure":
                            // Started from the given context before failed("FINISH_ACTIVITY")
                            // reaches the listener.
                            Intent intent = new Intent(context, ResignFailureActivity.class);
                            context.startActivity(intent);
                            if (listener != null) {
                                listener.failed("FINISH_ACTIVITY");
                            }
                            break;
                        //アカウント退会の場合
                        case "app_resigned":
                            MyCrashlytics.sendUserinfo("[app_resigned]検知", Memory.getPrevUserInfo(context), response.toString());

                            //ここから退会させる処理を入れる
                            Kick_setResign.ResignListener resignListener = new Kick_setResign.ResignListener() {
                                @Override
                                public void success() {
                                    // The listener hears nothing until both the server resignation
                                    // and the new token succeed; the failure branch below only
                                    // logs.
                                    Logger.d("quickResigned:Success");
                                    if (listener != null) {
                                        listener.failed("START_TUTORIAL");
                                    }
                                }

                                @Override
                                public void failed(int memorycode) {
                                    Logger.d("quickResigned:failed" + memorycode);
                                    Logger.d("自動退会処理の失敗");
                                }
                            };
                            // Passing the resignation request code makes Kick_setResign send the
                            // resignation before fetching a token, and false makes a 409 show the
                            // server's message dialog rather than the fixed alert.
                            Kick_setResign.start(context,Kick_getUserInfo.class.getSimpleName(), resignListener, Memory.getReqCodeRly1021_Resignation(), false);
                            break;
                        default:
                            // Missing rank or point objects fall back to an empty rank, zero
                            // points and zero expiring points; expiring_point is narrowed to int
                            // and the coupon count is stored as a string.
                            Memory.setMemoryBasicInfo(context,
                                    rcv_00_ok.result.user_status,
                                    rcv_00_ok.result.memberid,
                                    rcv_00_ok.result.uid,
                                    rcv_00_ok.result.rank != null ? rcv_00_ok.result.rank.rank : "",
                                    rcv_00_ok.result.point != null ? rcv_00_ok.result.point.point : 0L,
                                    rcv_00_ok.result.point != null ? (int) rcv_00_ok.result.point.expiring_point : 0,
                                    String.valueOf(rcv_00_ok.result.available_coupons_count));
                            // Clearing this flag makes the next start drop a requested dialog
                            // unless the cancel flag is still false.
                            Share.setFirstGetUserInfo(false);
                            Share.setLastSwitchingTabTime(System.currentTimeMillis());
                            if (listener != null) {
                                listener.success(rcv_00_ok);
                            }
                            break;
                    }
                    // Crashlyticsのためにユーザー状態を保持しておく
                    Memory.setPrevUserInfo(context, response.toString());
                } else if (listener != null) {listener.failed("");}
            }
        };

        //エラー時リスナ
        Response.Listener<VolleyError> errorback = new Response.Listener<VolleyError>() {
            @Override
            public void onResponse(VolleyError volleyError) {
                if (volleyError.networkResponse != null) {
                    // The body is decoded with the platform default charset and wrapped only to
                    // reuse getMessage for the code search below.
                    VolleyError e = new VolleyError(new String(volleyError.networkResponse.data));
                    Logger.d(e.getMessage());
                    //token failed
                    if (e.getMessage().lastIndexOf("S10130") > -1) {
                        // The dialog stays up while the token is renewed; the restarted start
                        // finds it still held and does not open another.
                        S10130_updateAccessToken(context, tag,listener);
                    } else if (e.getMessage().lastIndexOf("S10131") > -1) {
                        // Crashlyticsのためにユーザー状態を保持しておく
                        // 再取得前に出すようにここに記載（位置に注意）
                        MyCrashlytics.sendUserinfo("[S10131]検知", Memory.getPrevUserInfo(context),e.getMessage());
                        S10131_getAccessToken(context, tag, listener);
                    } else {
                        // Any other server error closes the dialog and shows the parsed error
                        // message before failing.
                        dismissProgress();
                        PerseErrorMessage.showDialog(volleyError, context);
                        if (listener != null) {listener.failed("");}
                    }
                    // Crashlyticsのためにユーザー状態を保持しておく
                    Memory.setPrevUserInfo(context, e.getMessage());
                }   else {
                    // No response at all reached the client, such as a timeout or a lost
                    // connection.
                    Logger.volleyError(volleyError);
                    // With MAX_RETRY at 2, one call sends at most 3 requests. The retry is posted
                    // after the interval, so the thread that delivers the callback is not blocked.
                    if (retryCount < MAX_RETRY) {
                        Logger.d("★★retryGetUserInfo by Null★★");
                        if (Memory.getVolleyRetryInterval() > 0) {
                            Logger.d(Memory.getVolleyRetryInterval() + "msec後リトライします");
                        }
                        // Counted before posting; on the third bodyless failure in a row
                        // retryCount is 2, the check fails and the caller gets failed with an
                        // empty kind.
                        retryCount++;
                        // Handler() binds to the looper of the thread running this callback, so
                        // the retry runs on that same thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                start(context,tag,mShowProgress,listener);
                            }
                        }, Memory.getVolleyRetryInterval());
                    }   else {
                        dismissProgress();
                        if (listener != null) {listener.failed("");}
                    }
                }
            }
        };
        api.sendRequest(context,callback,errorback);
        Logger.d("★★UserInfoStart★★");
    }

    public void dismissProgress() {
        // Resetting here gives the next call a fresh retry budget after any terminal outcome,
        // success or failure.
        retryCount = 0;
        Logger.d("★★dismissProgress★★");
        if (api != null) {
            Logger.d("*** kick dismiss Progress ***");
            if (dialog != null) {
                if (dialog.isShowing()) {
                    // A ProgressDialog's context wraps the context it was built with, so the base
                    // context is the hosting activity; dismissing is skipped once that activity is
                    // finishing or destroyed.
                    ContextWrapper cw = (ContextWrapper)dialog.getContext();
                    Context baseContext = cw.getBaseContext();
                    if (baseContext instanceof Activity) {
                        Activity nowActivity = (Activity) baseContext;
                        if (!nowActivity.isFinishing() && !nowActivity.isDestroyed()) {
                            dialog.dismiss();
                        }
                    } else {
                        dialog.dismiss();
                    }
                }
                // Cleared even when the dialog is not showing, so the next showProgress builds a
                // new one.
                dialog = null;
            }
            // Set after every run that created a request, so a later start with showProgress true
            // then follows isFirstGetUserInfo alone.
            Share.setCancelShowProgress(true);
        }

    }

    /*
    通信開始時、プログレスダイアログを表示します。
     */
    private void showProgress(Context context) {
        // The spinner cannot be cancelled by the user, so only dismissProgress closes it.
        if (ComUtils.isNetworkConnected(context)) {
            if (dialog == null) {
                dialog = new ProgressDialog(context);
                dialog.setMessage(context.getResources().getString(R.string.notify_please_wait));
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.setCancelable(false);
                dialog.show();
                Logger.d("*** kick Show Progress ***");
            }
        }
    }

    /**
     * Renews the token and, on success, reruns start with the stored progress flag and the same
     * listener; retryCount carries over because it is not reset here. On failure it closes the
     * dialog and sends failed("").
     */
    private void S10130_updateAccessToken(final Context context, final String tag, final UserInfoListener listener) {

        //アクセストークンを更新する処理
        Kick_updateAccessToken.updateAccessTokenListener tokenListener = new Kick_updateAccessToken.updateAccessTokenListener() {
            @Override
            public void success() {
                Logger.d("ReStart:getUserApi");
                start(context, tag,mShowProgress,listener);
            }

            @Override
            public void failed(VolleyError error) {
                Logger.d("S10130の失敗");
                dismissProgress();
                if (listener != null) {listener.failed("");}
            }
        };
        Kick_updateAccessToken.start(context,tag,tokenListener);
    }

    /**
     * Follows the same restart pattern as S10130_updateAccessToken, but fetches a token again,
     * with isForce true and isBarcode false passed as they stand.
     */
    private void S10131_getAccessToken(final Context context, final String tag, final UserInfoListener listener) {

        Logger.d("getAccessToken_and_Barcode");
        Boolean isForce = true;
        Boolean isBarcode = false;

        //アクセストークンを再取得する処理
        Kick_getAccessToken.getAccessTokenListener tokenListener = new Kick_getAccessToken.getAccessTokenListener() {
            @Override
            public void success(int memorycode) {
                Logger.d("ReStart:getUserApi");
                start(context, tag,mShowProgress,listener);

            }

            @Override
            public void failed(VolleyError error, int memorycode) {
                Logger.d("S10131の失敗");
                dismissProgress();
                if (listener != null) {
                    listener.failed("");
                }
            }
        };
        new Kick_getAccessToken().start(context,tag,tokenListener, isForce, isBarcode);

    }
}
