/*
 * Resigns the member with a Rly1021_setResignation request, then fetches a fresh access token with
 * Rly1001_getAccessToken, keeping a non-cancelable dialog up and reporting to a ResignListener. A
 * successful resignation clears Memory and stores the returned barcode data and member id, and
 * only then starts the token step; the listener's success fires once the token response parses.
 * Error bodies with S10130 or S10131 renew the token and rerun start. Connection failures are
 * retried after Memory.getVolleyRetryInterval(), and other failures call failed with a request
 * code or 9999. Every field is static, so one resignation runs at a time, and a new start
 * redirects all pending callbacks to the latest context and listener.
 */
package com.norvovel.comkicks;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bluelinelabs.logansquare.LoganSquare;
import com.norvovel.R;
import com.norvovel.activities.TutorialActivity;
import com.norvovel.caches.Memory;
import com.norvovel.communications.PerseErrorMessage;
import com.norvovel.communications.Rly1001_getAccessToken;
import com.norvovel.communications.Rly1021_setResignation;
import com.norvovel.models.Rly1001Rcv_00_ok;
import com.norvovel.models.Rly1021Rcv_00_ok;
import com.norvovel.utilities.DialogUtils;
import com.norvovel.utilities.Logger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EventListener;

import org.json.JSONObject;

public class Kick_setResign {
    private static Context mContext;
    private static String mTag;
    /**
     * Read by each callback at the moment it fires, not when the callback was created.
     */
    private static ResignListener mListener;
    private static ProgressDialog mDialog;
    private static Rly1021_setResignation api;
    /**
     * True shows the fixed 409 alert; false shows the server's message through PerseErrorMessage.
     */
    private static Boolean mKickedResigneButton;
    /**
     * Shared by the resignation and token steps; reset by dismissProgress and by a successful
     * resignation.
     */
    private static int retryCount = 0;
    private static final int MAX_RETRY = 2;

    public interface ResignListener extends EventListener {
        void success();

        void failed(int memorycode);
    }

    public static void start(final Context context,
                             final String tag,
                             final ResignListener listener,
                             final int memorycode,
                             final Boolean kickedResigneButton) {
        //ローカル変数からロビー変数へ
        mContext = context;
        mTag = tag;
        mListener = listener;
        mKickedResigneButton = kickedResigneButton;

            //再実行時に前のダイアログが残らないようにする
            if (mDialog != null) {
                mDialog.dismiss();
            }
            // Built on every start, including retries and token restarts, and also when memorycode
            // skips the resignation request.
            mDialog = new ProgressDialog(mContext);
            mDialog.setMessage(mContext.getResources().getString(R.string.dialog_under_resignation));
            mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mDialog.setCancelable(false);
            mDialog.show();


        // Any memorycode other than the resignation request code goes straight to the token step.
        if (memorycode == Memory.getReqCodeRly1021_Resignation()) {
            //まずは退会処理
            api = new Rly1021_setResignation(context, tag, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Logger.d(response.toString());
                    // Resetting before the token step gives that step its own full retry budget.
                    retryCount = 0;
                    //退会時のデータを削除
                    Memory.clearMemoriesByResigned(mContext);
                    // Null when LoganSquare throws an IOException.
                    Rly1021Rcv_00_ok result = apiResult_Rly1021Rcv(response);
                    // Runs after clearMemoriesByResigned, so the new barcode and member id are the
                    // values kept.
                    setIDMemories(result);
                    //ログインするための再取得処理を出す
                    startRly1001_getToken();
                }
            }, new Response.Listener<VolleyError>() {
                @Override
                public void onResponse(VolleyError error) {
                    Logger.volleyError(error);

                    if (error.networkResponse != null) {
                        // Used only to search the body text for the S10130 and S10131 codes.
                        VolleyError e = new VolleyError(new String(error.networkResponse.data));
                        //409の場合 即座に表示してToken取得処理にはいかない
                        if (error.networkResponse.statusCode == HttpURLConnection.HTTP_CONFLICT) {
                            //プログレスダイアログ削除
                            dismissProgress();
                            // A 409 ends the run at once, without any token step.
                            if (mKickedResigneButton) {
                                DialogUtils.ShowAlert_OK(mContext, "",mContext.getResources().getString(R.string.dialog_409_message));
                            }   else {
                                PerseErrorMessage.showDialog(error, mContext);
                            }
                            // 9999 is passed as it stands for server errors; this class does not
                            // retry them.
                            mListener.failed(9999);

                        //token failed
                        } else if (e.getMessage().toString().lastIndexOf("S10130") > -1) {
                            // The dialog stays up; a successful renewal reruns start, which
                            // replaces the dialog and sends the resignation again.
                            S10130_updateAccessToken();
                        } else if (e.getMessage().toString().lastIndexOf("S10131") > -1) {
                            S10131_getAccessToken();
                        }   else {
                            //プログレスダイアログ削除
                            dismissProgress();
                            PerseErrorMessage.showDialog(error, mContext);
                            mListener.failed(9999);
                        }

                    }   else {
                        // Throwable.toString begins with the class name, so a NoConnectionError
                        // matches by its type. Any other bodyless error, such as a timeout, fails
                        // at once with 9999.
                        if (error.toString().indexOf("Network is unreachable")> -1 || error.toString().indexOf("NoConnectionError") > -1 ) {
                            if (retryCount < MAX_RETRY) {
                                Logger.d("★★retryGetUserInfo by Null★★");
                                if (Memory.getVolleyRetryInterval() > 0) {
                                    Logger.d(Memory.getVolleyRetryInterval() + "msec後リトライします");
                                }
                                retryCount++;
                                // The retry goes through start again, which recreates the progress
                                // dialog before sending. It is posted after the interval, so the
                                // delivering thread is not blocked.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Reruns with the values the first start saved in the
                                        // static fields.
                                        start(mContext,mTag, mListener, Memory.getReqCodeRly1021_Resignation(), mKickedResigneButton);
                                    }
                                }, Memory.getVolleyRetryInterval());
                            }   else {
                                //プログレスダイアログ削除
                                dismissProgress();
                                // Reporting the resignation code tells the listener that the
                                // resignation request itself never got through.
                                mListener.failed(Memory.getReqCodeRly1021_Resignation());
                            }
                        } else {
                            //プログレスダイアログ削除
                            dismissProgress();
                            mListener.failed(9999);
                        }


                    }
                }
            });
            api.sendRequest();
            Logger.d("★★ResignStart★★");

        }   else {
            //ログインするための再取得処理を出す
            startRly1001_getToken();
        }
    }

    /**
     * Dismisses the dialog of the current run, whether or not it sent the resignation request.
     */
    public static void dismissProgress() {

        Logger.d("★★dismissProgress★★");
        // Resetting here gives whatever runs next a full retry budget.
        retryCount = 0;
        Logger.d("*** kick dismiss Progress ***");
        if (mDialog != null) {
            Logger.d("*** dismiss! Progress ***");
            mDialog.dismiss();
            mDialog = null;
        }   else {
            Logger.d("*** not dismiss Progress by dialog is null ***");
        }

    }

    private static Rly1021Rcv_00_ok apiResult_Rly1021Rcv(JSONObject response) {
        Logger.d(response.toString());
        Rly1021Rcv_00_ok rcv_00_ok = null;
        try {
            // String.valueOf on the JSONObject yields the same text as toString.
            rcv_00_ok = LoganSquare.parse(String.valueOf(response), Rly1021Rcv_00_ok.class);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return rcv_00_ok;
    }

    //ログインするためのトークン再取得
    private static void startRly1001_getToken() {
        // The tag is the tutorial screen's simple name rather than mTag.
        new Rly1001_getAccessToken(mContext, TutorialActivity.class.getSimpleName(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                // Only a parsed token response closes the dialog and reports success.
                if (apiResult_Rly1001(response)) {
                    //プログレスダイアログ削除
                    dismissProgress();

                    mListener.success();
                }
            }
        }, new Response.Listener<VolleyError>() {
            @Override
            public void onResponse(VolleyError error) {
                Logger.volleyError(error);
                // Only errors whose text contains "Network is unreachable" are retried; every
                // other error closes the dialog, shows the parsed message and fails with 9999.
                if (error.toString().indexOf("Network is unreachable")> -1) {
                    if (retryCount < MAX_RETRY) {
                        Logger.d("★★retryGetUserInfo by Null★★");
                        if (Memory.getVolleyRetryInterval() > 0) {
                            Logger.d(Memory.getVolleyRetryInterval() + "msec後リトライします");
                        }
                        retryCount++;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Retries only the token request; the dialog from start stays up.
                                startRly1001_getToken();
                            }
                        }, Memory.getVolleyRetryInterval());
                    }   else {
                        //プログレスダイアログ削除
                        dismissProgress();
                        // The token request code marks that it was the token step that failed.
                        mListener.failed(Memory.getReqCodeRly1001_AccessToken());
                    }
                }   else {
                    //プログレスダイアログ削除
                    dismissProgress();
                    PerseErrorMessage.showDialog(error,mContext);
                    mListener.failed(9999);
                }
            }
        }).sendRequest();
    }

    /**
     * Returns true once both tokens are stored. A timestamp that does not match the pattern leaves
     * the creation date unchanged but still returns true, and an IOException returns false with
     * nothing stored.
     */
    private static Boolean apiResult_Rly1001(JSONObject response) {
        //アクセストークン取得
        Boolean result = false;
        try {
            Rly1001Rcv_00_ok rcv_00_ok = LoganSquare.parse(String.valueOf(response), Rly1001Rcv_00_ok.class);
            //保存
            Logger.d("accessToken:再取得");
            Memory.setAccessToken(mContext, rcv_00_ok.result.access_token);
            Memory.setRefreshToken(mContext, rcv_00_ok.result.refresh_token);

            try {
                // The pattern is parsed in the device's default time zone and locale.
                SimpleDateFormat sdr = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                Date date = sdr.parse(rcv_00_ok.timestamp);
                //createDate
                Long createDate = date.getTime();
                Memory.setAccessTokenCreateDate(mContext, createDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        Logger.d(String.valueOf(result));
        return result;
    }

    /**
     * Writes the barcode data and member id from the parsed resignation response into Memory.
     */
    private static void setIDMemories(Rly1021Rcv_00_ok result) {
        Logger.d("setIDMemories");
        //バーコードデータの生成
        Memory.setBarcodeBase64(mContext, result.result.barcode_data);
        Memory.setMemberId(mContext, result.result.memberid,false);

    }

    /**
     * Renews the token, then reruns start with the resignation code, so the resignation request is
     * sent again; retryCount is not reset, and a failed renewal ends with 9999.
     */
    private static void S10130_updateAccessToken() {

        //アクセストークンを更新する処理
        Kick_updateAccessToken.updateAccessTokenListener tokenListener = new Kick_updateAccessToken.updateAccessTokenListener() {
            @Override
            public void success() {
                Logger.d("ReStart:getBarcode");
                start(mContext, mTag,mListener, Memory.getReqCodeRly1021_Resignation(),mKickedResigneButton);
            }

            @Override
            public void failed(VolleyError error) {
                dismissProgress();
                mListener.failed(9999);
            }
        };
        Kick_updateAccessToken.start(mContext , mTag, tokenListener );
    }

    /**
     * Fetches a token again by force, with isForce true and isBarcode false. Like
     * S10130_updateAccessToken, it reruns the resignation on success and fails with 9999
     * otherwise.
     */
    private static void S10131_getAccessToken() {

        Logger.d("getAccessToken_and_Barcode");
        Boolean isForce = true;
        Boolean isBarcode = false;

        //アクセストークンを再取得する処理
        Kick_getAccessToken.getAccessTokenListener tokenListener = new Kick_getAccessToken.getAccessTokenListener() {


            @Override
            public void success(int memorycode) {
                Logger.d("ReStart:getBarcode");
                start(mContext, mTag,mListener, Memory.getReqCodeRly1021_Resignation(),mKickedResigneButton);
            }

            @Override
            public void failed(VolleyError error, int memorycode) {
                dismissProgress();
                mListener.failed(9999);
            }
        };
        new Kick_getAccessToken().start(mContext,mTag,tokenListener, isForce, isBarcode);

    }
}
