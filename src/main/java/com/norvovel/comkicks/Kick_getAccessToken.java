/*
 * Fetches an API access token (Rly1001) and stores the access token, refresh token and creation
 * time in Memory, then optionally fetches the member barcode (Rly1003) and stores the member id
 * and barcode data. Network errors are retried through a Handler after the Memory retry interval.
 * For a barcode error whose response body carries S10130, the token is refreshed through
 * Kick_updateAccessToken; for S10131, a fresh token is fetched through a nested run of this class;
 * in both cases the barcode request is then sent again. Apart from the barcode flag, settings and
 * the retry count live in static fields, so every run and every callback shares them.
 */
package com.norvovel.comkicks;

import android.content.Context;
import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonParseException;
import com.norvovel.caches.Memory;
import com.norvovel.communications.Rly1001_getAccessToken;
import com.norvovel.communications.Rly1003_getBarcode;
import com.norvovel.models.Rly1001Rcv_00_ok;
import com.norvovel.models.Rly1003Rcv_00_ok;
import com.norvovel.utilities.ComUtils;
import com.norvovel.utilities.Logger;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.EventListener;

import org.json.JSONObject;

public class Kick_getAccessToken {

    // リクエスト設定値
    private static Context mContext;
    /**
     * Static, so the Volley callbacks, the retry runnables and the static barcode path all read
     * the settings of the latest start or startRly1003_getBarcode call; a new call overwrites them
     * for any request still in flight.
     */
    private static String mTag;
    private static getAccessTokenListener mListener;
    private static Boolean mNeedRetry;
    /**
     * Instance field, read back by the Rly1001 success handler and by the retry, which calls start
     * again on this same object.
     */
    private Boolean mNeedBarcode;

    // 関数共通
    private static int reqCount = 0;

    // Rly1001
    private static Rly1001_getAccessToken api101;
    /**
     * Bounds Rly1001 retries whether or not needRetry is set; the static reqCount counts retries
     * for both requests and is reset to 0 on success or final failure.
     */
    private static int MAX_REQUEST = 2;

    // Rly1003
    private static int maxResuestCount = 0;

    public interface getAccessTokenListener extends EventListener {
        public void success(int reqCode);

        public void failed(VolleyError volleyError, int reqCode);
    }

    public void start(final Context context, final String tag, final getAccessTokenListener listener, final Boolean needRetry, final Boolean needBarcode) {
        mContext = context;
        mTag = tag;
        mListener = listener;
        mNeedRetry = needRetry;
        mNeedBarcode = needBarcode;

        // maxResuestCount bounds only the Rly1003 retries: it is 2 with needRetry and 0 without,
        // so a barcode network error then fails at once.
        maxResuestCount = mNeedRetry ? MAX_REQUEST : 0;

        ////////////////////////////////
        // RequestQueueにRequestを加え接続
        ////////////////////////////////
        api101 = new Rly1001_getAccessToken(mContext, mTag, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Logger.d("Rly1001成功");
                Boolean result = apiResult_Rly1001(response);
                if (result) {
                    // 通信成功
                    reqCount = 0;
                    // The token success is reported before the barcode request starts, so with
                    // needBarcode the listener gets success twice, told apart by the Rly1001 and
                    // Rly1003 request codes.
                    mListener.success(Memory.getReqCodeRly1001_AccessToken());

                    // barcode取得
                    if (mNeedBarcode) {
                        startRly1003_getBarcode(mContext, mTag, mListener, mNeedRetry);
                    }
                } else {
                    // A response that does not parse, or has no result, reports failure with a
                    // null error and is not retried.
                    mListener.failed(null, Memory.getReqCodeRly1001_AccessToken());
                }
            }
        }, new Response.Listener<VolleyError>() {
            @Override
            public void onResponse(VolleyError volleyError) {
                Logger.volleyError(volleyError);
                // Trace: at reqCount 0 an error of the counted kind makes it 1 and retries, a
                // second makes it 2 and retries, and the third fails. No-connection and
                // unreachable errors are not counted, so they keep retrying at the interval until
                // another kind of error or a success.
                if (reqCount < MAX_REQUEST) {
                    // リトライ
                    // RequestQueueにRequestを加え接続
                    if (Memory.getVolleyRetryInterval() > 0) {
                        // volleyリトライ間隔が定義されている場合 休眠
                        Logger.d(Memory.getVolleyRetryInterval() + "msec後リトライします");
                    }
                    Logger.d("再挑戦1001:" + reqCount);
                    if (ComUtils.isNoConnection(volleyError) || ComUtils.isUnreachable(volleyError)) {
                        // 継続タイプ
                    } else {
                        // 再実行タイプ
                        reqCount++;
                        Logger.d("reqCount：" + reqCount);
                    }
                    // The retry is posted after the interval, so the delivering thread is not
                    // blocked.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Re-runs start with the saved settings; start does not reset
                            // reqCount, so the count carries across retries.
                            start(mContext, mTag, mListener, mNeedRetry, mNeedBarcode);
                        }
                    }, Memory.getVolleyRetryInterval());
                } else {
                    // 規定回数終了
                    reqCount = 0;
                    mListener.failed(volleyError, Memory.getReqCodeRly1001_AccessToken());
                }
            }
        });

        api101.sendRequest();
    }

    private Boolean apiResult_Rly1001(JSONObject apiResponse) {
        Logger.d(apiResponse.toString());

        Boolean result = false;
        try {
            // An IOException from LoganSquare leaves result false.
            Rly1001Rcv_00_ok rcvData = LoganSquare.parse(String.valueOf(apiResponse), Rly1001Rcv_00_ok.class);
            if (rcvData == null || rcvData.result == null) {
                Logger.d(String.valueOf(result));
                return result;
            }
            // 取得成功
            Memory.setAccessToken(mContext, "");

            // サーバーから受信した値に置き換え
            Logger.d("setAccessToken:" + rcvData.result.access_token);
            // Both tokens are saved before the timestamp is parsed, so an unparsable timestamp
            // still counts as success, with no creation date stored.
            Memory.setAccessToken(mContext, rcvData.result.access_token);            // API用アクセストークン保存
            Memory.setRefreshToken(mContext, rcvData.result.refresh_token);            // API用リフレッシュトークン保存

            // 作成日時を保存
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            try {
                // SimpleDateFormat reads the timestamp in the device's default time zone, and its
                // millis are what is stored as the creation date.
                java.util.Date date = sdf.parse(rcvData.timestamp);
                Long createdDate = date.getTime();
                Memory.setAccessTokenCreateDate(mContext, createdDate);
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

    public static void startRly1003_getBarcode(final Context context, final String tag, final getAccessTokenListener listener, final Boolean needRetry) {
        mContext = context;
        mTag = tag;
        mListener = listener;
        mNeedRetry = needRetry;

        maxResuestCount = mNeedRetry ? MAX_REQUEST : 0;

        ////////////////////////////////
        // RequestQueueにRequestを加え接続
        ////////////////////////////////
        Rly1003_getBarcode api = new Rly1003_getBarcode(mContext, mTag, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Logger.d("Rly1003成功");
                // 通信してればカウントをリセットする
                reqCount = 0;

                // Rly1003
                Rly1003Rcv_00_ok rcvData = apiResult_Rly1003Rcv(response);
                // Null from apiResult_Rly1003Rcv (a parse error) or a missing result reports
                // failure without a retry.
                if (rcvData == null || rcvData.result == null) {
                    mListener.failed(null, Memory.getReqCodeRly1003_Barcode());
                    return;
                }

                // メンバーID保存
                Memory.setMemberId(mContext, rcvData.result.memberid, true);

                // バーコードbase64保存
                Memory.setBarcodeBase64(mContext, rcvData.result.barcode_data);
                Logger.d("バーコードメモリ保存");

                mListener.success(Memory.getReqCodeRly1003_Barcode());
            }
        }, new Response.Listener<VolleyError>() {
            @Override
            public void onResponse(VolleyError volleyError) {
                Logger.d("Rly1003失敗");
                // A response body means the server answered; its text is searched for error codes,
                // and these branches never touch reqCount.
                if (volleyError.networkResponse != null) {
                    Logger.d("statusCode" + volleyError.networkResponse.statusCode);
                    VolleyError error = new VolleyError(new String(volleyError.networkResponse.data));
                    Logger.d(error.getMessage());
                    // lastIndexOf > -1 is a plain contains test on the body text.
                    if (error.getMessage().lastIndexOf("S10130") > -1) {
                        // アクセストークン有効期限切れ エラーNo確認 S10130:アクセストークンをリフレッシュ化
                        S10130_updateAccessToken();
                    } else if (error.getMessage().lastIndexOf("S10131") > -1) {
                        // リフレッシュトークン有効期限切れ エラーNo確認 S10131:新たにアクセストークン取得
                        S10131_getAccessToken();
                    } else {
                        mListener.failed(volleyError, Memory.getReqCodeRly1003_Barcode());
                    }
                } else {
                    Logger.volleyError(volleyError);
                    // Only errors without a response are retried: with needRetry, reqCount goes 0,
                    // 1, 2, giving two retries and then failure; without needRetry the bound is 0
                    // and the first error fails.
                    if (reqCount < maxResuestCount) {
                        // リトライ
                        // RequestQueueにRequestを加え接続
                        if (Memory.getVolleyRetryInterval() > 0) {
                            // volleyリトライ間隔が定義されている場合 休眠
                            Logger.d(Memory.getVolleyRetryInterval() + "msec後リトライします");
                        }
                        reqCount++;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startRly1003_getBarcode(mContext, mTag, mListener, mNeedRetry);
                            }
                        }, Memory.getVolleyRetryInterval());
                    } else {
                        // 規定回数終了
                        reqCount = 0;
                        mListener.failed(volleyError, Memory.getReqCodeRly1003_Barcode());
                    }
                }
            }
        });
        api.sendRequest();
    }

    /**
     * Returns null on any parse error; the caller treats null like a missing result.
     */
    private static Rly1003Rcv_00_ok apiResult_Rly1003Rcv(JSONObject apiResponse) {
        Logger.d(apiResponse.toString());

        Rly1003Rcv_00_ok rcvData = null;
        try {
            rcvData = LoganSquare.parse(String.valueOf(apiResponse), Rly1003Rcv_00_ok.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return rcvData;
    }

    //////////////////////////
    // アクセストークン再取得
    //////////////////////////

    public static void S10130_updateAccessToken() {

        // After a refresh through Kick_updateAccessToken, the barcode request is repeated with the
        // static settings at that moment, which a newer call may have replaced.
        Kick_updateAccessToken.updateAccessTokenListener listener = new Kick_updateAccessToken.updateAccessTokenListener() {
            @Override
            public void success() {
                // リスナーに戻って必要APIを再接続
                Logger.d("ReStart:getBarcode");
                startRly1003_getBarcode(mContext, mTag, mListener, mNeedRetry);
            }

            @Override
            public void failed(VolleyError volleyError) {
                mListener.failed(volleyError, Memory.getReqCodeRly1003_Barcode());
            }
        };
        Kick_updateAccessToken.start(mContext, mTag, listener);
    }

    //////////////////////////////////////////
    // アクセストークン&バーコード再取得
    //////////////////////////////////////////
    private static void S10131_getAccessToken() {
        Logger.d("getAccessToken_and_Barcode");
        // The nested run fetches only the token, with retries; the barcode is requested from its
        // success callback instead, so it is not fetched twice.
        Boolean needRetry = true;
        Boolean needBarcode = false;

        // The nested start overwrites the static mListener with the inner listener, so the
        // caller's listener and retry flag are captured first and passed back for the barcode
        // retry; without this, results would go to the inner listener.
        final getAccessTokenListener callerListener = mListener;
        final Boolean callerNeedRetry = mNeedRetry;
        getAccessTokenListener listener = new getAccessTokenListener() {
            @Override
            public void success(int reqCode) {
                // リスナーに戻って必要APIを再接続
                Logger.d("ReStart:getBarcode");
                startRly1003_getBarcode(mContext, mTag, callerListener, callerNeedRetry);
            }

            @Override
            public void failed(VolleyError volleyError, int reqCode) {
                // Reported with the barcode request code, so the caller sees a failed token fetch
                // as a barcode failure.
                callerListener.failed(volleyError, Memory.getReqCodeRly1003_Barcode());
            }
        };
        Kick_getAccessToken api = new Kick_getAccessToken();
        api.start(mContext, mTag, listener, needRetry, needBarcode);
    }

}
