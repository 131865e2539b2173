/*
 * Loads messages: start asks FusedLocationUtil for a location, then sends the message request with
 * it, or with null when none is found. On success the raw JSON is stored in Share before the
 * listener's success is called. On error the request is retried after the Memory retry interval up
 * to MAX_RETRY times, then failed is called. Context, tag, listener and retry count are static and
 * shared by every run.
 */
package com.norvovel.comkicks;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.norvovel.caches.Memory;
import com.norvovel.caches.Share;
import com.norvovel.communications.Rcv_getMessage;
import com.norvovel.utilities.FusedLocationUtil;
import com.norvovel.utilities.Logger;

import java.util.EventListener;

import org.json.JSONObject;

public class Kick_getMessage {

    // 設定パラメータ
    private static Context mContext;
    private static String mTag;
    private static StatusListener mListener;

    // 再帰実行共通
    private static int retryCount = 0;
    /**
     * retryCount is reset in start and raised before each retry, so one start sends at most three
     * requests.
     */
    private static final int MAX_RETRY = 2;

    // リスナー設定
    public interface StatusListener extends EventListener {
        public void success();

        public void failed();
    }

    /**
     * 処理スタート
     */
    public static void start(Context context, String tag, StatusListener listener) {
        // パラメータを保存
        mContext = context;
        mTag = tag;
        mListener = listener;

        // 再帰実行カウント初期化
        retryCount = 0;

        Bundle args = FusedLocationUtil.newArgs(false, true);
        new FusedLocationUtil().sendRequest(mContext, args, new FusedLocationUtil.Listener() {
            @Override
            public void onSuccess(Location location) {
                startRcv_getMessage(location);
            }

            @Override
            public void onFailure() {
                // Without a location the request is still sent, with null.
                startRcv_getMessage(null);
            }
        });

    }

    private static void startRcv_getMessage(final Location location) {

        // RequestQueueにRequestを加え接続
        Rcv_getMessage api = new Rcv_getMessage(mContext, mTag, location, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Logger.d("SetMessage");
                // Kept as raw text; Share.getMessage parses it again on each read.
                Share.setMessage(response.toString());

                // 成功
                mListener.success();

            }
        }, new Response.Listener<VolleyError>() {
            @Override
            public void onResponse(VolleyError volleyError) {
                // The error is logged only when a retry interval is set; the last failure reaches
                // the listener with no error details.
                if (retryCount < MAX_RETRY) {
                    // リトライ
                    if (Memory.getVolleyRetryInterval() > 0) {
                        // volleyリトライ間隔が定義されている場合 休眠
                        Logger.volleyError(volleyError);
                        Logger.d(Memory.getVolleyRetryInterval() + "msec後リトライします");
                    }

                    retryCount++;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startRcv_getMessage(location);
                        }
                    }, Memory.getVolleyRetryInterval());
                } else {
                    // volleyエラー
                    mListener.failed();
                }
            }
        });
        api.sendRequest();

    }

}
