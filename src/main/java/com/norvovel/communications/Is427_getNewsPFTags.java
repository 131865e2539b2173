/*
 * Fetches the news feed tag list from the backend with a GET request that carries a bearer token,
 * and passes the returned JSON object unchanged to the normal listener. Volley errors go to the
 * error listener as they are. The caller creates the object with both listeners and then calls
 * sendRequest; nothing is cached here.
 */
package com.norvovel.communications;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.norvovel.caches.Memory;
import com.norvovel.utilities.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

//NEWS
public class Is427_getNewsPFTags {

    private Context mContext;
    ExRetryPolicy exRetryPolicy = new ExRetryPolicy();
    private final Response.Listener<JSONObject> mNormalListener;
    private final Response.Listener<VolleyError> mErrorListener;

    public Is427_getNewsPFTags(Context context, String token,
                               Response.Listener<JSONObject> normalListener, Response.Listener<VolleyError> errorListener) {

        mContext = context;

        mNormalListener = normalListener;
        mErrorListener = errorListener;
    }

    public void sendRequest() {

        Logger.d("PFFeed:https://api.backend.example/api/2.0/user/feed/tags");
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, "https://api.backend.example/api/2.0/user/feed/tags", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Logger.d("NewsPFTags"+response.toString());

                // No parsing is done here; the listener receives the whole response object.
                mNormalListener.onResponse((response));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mErrorListener.onResponse(error);

            }
        }) {

            // Volley builds the headers when the request is sent, so the token is read from Memory
            // at that moment, not when the object is constructed.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // ①本来のヘッダーを取得
                Map<String, String> headers = super.getHeaders();
                // ②ヘッダを新しくMapのインスタンスを作成
                Map<String, String> newHeaders = new HashMap<String, String>();
                // ③本来のヘッダをnewHeadersに入れる
                newHeaders.putAll(headers);
                // ④ヘッダを追加したい場合ここでput
                newHeaders.put("Authorization", "Bearer "+ Memory.getAccessToken(mContext));
                // ⑤新しいMapを返す
                return newHeaders;
            }

        };

        // Each sendRequest call queues a new request, so repeated calls reach the listeners once
        // per call.
        request.setRetryPolicy(exRetryPolicy);
        VolleySingleton.getInstance().getRequestQueue().add(request);
        VolleySingleton.getInstance().getRequestQueue().start();
    }
}
