/*
 * Requests item recommendations with a GET whose query carries the count, the category, the
 * account uid and an SDK device id. The JSONP reply is unwrapped and built into an Ap811Rcv_00_ok
 * holding one Ap811Rcv_01_ok per entry in items. An error without a network response, as when no
 * connection was made, is retried by calling sendRequest again after Memory's retry interval, up
 * to MAX_RETRY times, counted in retryCount on this instance. Parse failures and errors that carry
 * a server response go straight to the error listener.
 */
package com.norvovel.communications;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.norvovel.caches.Memory;
import com.norvovel.models.Ap811Rcv_00_ok;
import com.norvovel.models.Ap811Rcv_01_ok;
import com.norvovel.utilities.Logger;

import jp.quavalor.popinfo.sdk.Popinfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Ap811_getRecommendItem {
    private Context mContext;
    private final Response.Listener<Ap811Rcv_00_ok> mNormalListener;
    private final Response.Listener<VolleyError> mErrorListener;
    private String reqUrl;


    ExRetryPolicy exRetryPolicy = new ExRetryPolicy();

    private int MAX_RETRY = 3;
    /**
     * Shared by every retry of this instance and not reset, so with MAX_RETRY 3 this class sends a
     * request at most four times, apart from retries that exRetryPolicy makes inside Volley.
     */
    private int retryCount = 0;

    public Ap811_getRecommendItem(final Context context, final String sessionid, final String count, final String category
            , final Response.Listener<Ap811Rcv_00_ok> _listenerNormal, final Response.Listener<VolleyError> _listenerError) {
        mContext = context;
        mNormalListener = _listenerNormal;
        mErrorListener = _listenerError;

        // The callback parameter is filled with an empty string, so the query ends with callback=
        // and no name.
        reqUrl = String.format("https://YOUR_MERCHANT_ID.silveregg.net/pycre5/jsonp/recommend?merch=YOUR_MERCHANT_ID&spec=ap112&num=%s&cat=%s&cust=%s&cookie=%s&callback=%s"
                , Uri.encode(count), Uri.encode(category), Uri.encode(Memory.getAccountpfUid(mContext)), Uri.encode(Popinfo.getPopinfoId(mContext)), "");
        Logger.d(reqUrl);

    }


    public void sendRequest() {
        final StringRequest req = new StringRequest(Request.Method.GET, reqUrl
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String result) {
                Logger.d(result.toString());

                Ap811Rcv_00_ok res = new Ap811Rcv_00_ok();

                try {
                    // JSONP のラッパーを取り除く
                    String trimmedJson = result.substring(1, result.length() - 3) + ";";
                    Logger.d(trimmedJson.toString());

                    JSONObject object = new JSONObject(trimmedJson);

                    // Each element of items is itself an array and only its first object is read,
                    // for _id and img_url; rqid comes from the top-level object and is copied into
                    // every item.
                    JSONArray getItems = object.getJSONArray("items");
                    res.items = new Ap811Rcv_01_ok[getItems.length()];
                    for (int i = 0; i < res.items.length; i++) {
                        Logger.d(getItems.getJSONArray(i).getJSONObject(0).getString("img_url"));
                        res.items[i] = new Ap811Rcv_01_ok(getItems.getJSONArray(i).getJSONObject(0).getString("_id"),
                                getItems.getJSONArray(i).getJSONObject(0).getString("img_url"),
                                object.getString("rqid"));
                    }

                } catch (JSONException | StringIndexOutOfBoundsException e) {
                    e.printStackTrace();
                    // A missing key or malformed text becomes a Volley ParseError for the error
                    // listener, and the return keeps the normal listener from also getting a
                    // half-filled result.
                    mErrorListener.onResponse(new ParseError(e));
                    return;
                }


                mNormalListener.onResponse(res);
            }
        }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error.networkResponse == null) {
                    if (retryCount < MAX_RETRY) {
                        Logger.d("★★retryGetUserInfo by Null★★");
                        // A zero interval skips only this log message; postDelayed still schedules
                        // the retry, with no delay.
                        if (Memory.getVolleyRetryInterval() > 0) {
                            Logger.d(Memory.getVolleyRetryInterval() + "msec後リトライします");
                        }

                        retryCount++;
                        // new Handler() binds to the looper of the thread running this callback,
                        // the thread Volley delivers responses on, so the retry is posted there.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sendRequest();
                            }
                        }, Memory.getVolleyRetryInterval());
                    } else {
                        Logger.volleyError(error);
                        mErrorListener.onResponse(error);
                    }
                } else {
                    // An error that carries a network response, such as an HTTP error status, is
                    // never retried.
                    Logger.volleyError(error);
                    mErrorListener.onResponse(error);
                }
            }
        }
        ) {

        };


        // リクエストをセット
        req.setRetryPolicy(exRetryPolicy);

        // リクエスト実行
        VolleySingleton.getInstance().getRequestQueue().add(req);
        VolleySingleton.getInstance().getRequestQueue().start();
    }


}
