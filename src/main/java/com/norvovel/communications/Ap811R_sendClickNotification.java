/*
 * Sends a GET to a caller-supplied URL and reports only success or failure, as a Boolean, to a
 * single listener. Any successful response gives true, whatever its body. If an error has no
 * network response, the instance sends the request again, up to MAX_RETRY times, each time through
 * a Handler after Memory.getVolleyRetryInterval milliseconds. When those retries are used up, or
 * when an error carries a response, the listener gets false and the error is logged. The
 * retryCount field is the state shared across attempts, so one retry loop belongs to one instance.
 */
package com.norvovel.communications;

import android.content.Context;
import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.norvovel.caches.Memory;
import com.norvovel.utilities.Logger;

public class Ap811R_sendClickNotification {

        private Context mContext;
        private String reqUrl;
        ExRetryPolicy exRetryPolicy = new ExRetryPolicy();
        /**
         * Extra sends allowed on top of the first attempt: with 3, a request that keeps failing
         * without a response is sent four times in all before false is reported.
         */
        private int MAX_RETRY = 3;
        private int retryCount = 0;
        private final Response.Listener<Boolean> callbackListener;

        public Ap811R_sendClickNotification(Context context, String token, String url, Response.Listener<Boolean> normalListener) {

            mContext = context;
            reqUrl = url;
            Logger.d(reqUrl);
            callbackListener = normalListener;
        }

        public void sendRequest() {
            // GET通信の実行
            StringRequest stringRequest =
                    new StringRequest(Request.Method.GET, reqUrl
                            , new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            Logger.d(response);

                            callbackListener.onResponse(true);

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            // Retries only when there was no network response; an error that
                            // carries a response reports false at once.
                            if(error.networkResponse == null){

                                // Trace with MAX_RETRY at 3: failures at counts 0, 1 and 2 each
                                // post a resend and raise the count, and the fourth failure finds
                                // the count at 3 and falls through to false.
                                if(retryCount < MAX_RETRY){

                                    Logger.d("★★retryGetUserInfo by Null★★");
                                    // 待機時間設定があれば待機する
                                    if(Memory.getVolleyRetryInterval() > 0){
                                        // The check only decides whether to log; the wait itself
                                        // comes from postDelayed below, which runs the resend
                                        // without waiting when the interval is 0.
                                        Logger.d(Memory.getVolleyRetryInterval() + "msec後リトライします");
                                    }

                                        //リトライ回数カウントアップ
                                        retryCount++;

                                        // The counter is per instance and never reset, so reusing
                                        // an instance after a retry leaves it fewer retries. The
                                        // resend is posted after the interval, so the thread
                                        // Volley delivers callbacks on is not blocked.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                sendRequest();
                                            }
                                        }, Memory.getVolleyRetryInterval());

                                }else{

                                    callbackListener.onResponse(false);
                                    Logger.volleyError(error);

                                }

                            }else{

                                callbackListener.onResponse(false);
                                Logger.volleyError(error);

                            }

                        }
                    }
                    ) {
                    };

            // ExRetryPolicy governs Volley's own handling of this single request, separate from
            // the manual resends counted by retryCount.
            stringRequest.setRetryPolicy(exRetryPolicy);
            VolleySingleton.getInstance().getRequestQueue().add(stringRequest);
            // Queueに入っているリクエストを実行する
            VolleySingleton.getInstance().getRequestQueue().start();
        }
    }
