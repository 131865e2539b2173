/*
 * Builds a GET URL for a keyword suggestion service from the keyword and the account uid in
 * Memory. sendRequest queues that URL on the shared Volley queue. The raw response text goes
 * unchanged to the caller's normal listener, and any Volley error is logged and then handed to the
 * error listener.
 */
package com.norvovel.communications;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.norvovel.caches.Memory;
import com.norvovel.utilities.Logger;

public class Ap1981_getSearchSuggest {
    private Context mContext;

    private final Response.Listener<String> mNormalListener;
    private final Response.Listener<VolleyError> mErrorListener;
    StringRequest request;
    private String url;

    ExRetryPolicy exRetryPolicy = new ExRetryPolicy();


    public Ap1981_getSearchSuggest(final Context _context, final String sessionid, final String _keyword
            , final Response.Listener<String> _listenerNormal, final Response.Listener<VolleyError> _listenerError) {

        mContext = _context;
        mNormalListener = _listenerNormal;
        mErrorListener = _listenerError;

        // Uri.encode percent-escapes reserved characters, so a keyword like a&b reaches the server
        // as one value instead of splitting the query.
        url = String.format("http://poplink.probo.biz/poplink2/YOUR_APP_ID/suggest/?keyword=%s&feid=%s&callback=a"
                , Uri.encode(_keyword)
                , Uri.encode(Memory.getAccountpfUid(_context))
        );
        Logger.d(url);


    }

    public void sendRequest() {

        // Http Request の準備
        request = new StringRequest(Request.Method.GET, url
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // レスポンスの処理
                Logger.d(response.toString());

                mNormalListener.onResponse(response);

            }
        }
                , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.volleyError(error);

                // The caller's error listener is a Response.Listener of VolleyError, so errors
                // arrive through its onResponse rather than an ErrorListener.
                mErrorListener.onResponse(error);
            }
        }
        ) {

        };



        // リクエストをセット
        request.setRetryPolicy(exRetryPolicy);

        // リクエスト実行
        VolleySingleton.getInstance().getRequestQueue().add(request);
        // Volley's start stops any running dispatchers before starting new ones, so each call
        // restarts the shared queue.
        VolleySingleton.getInstance().getRequestQueue().start();
    }
}
