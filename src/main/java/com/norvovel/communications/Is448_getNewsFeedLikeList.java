/*
 * Fetches the user's liked feed entries from the backend with a bearer-token GET. On success the
 * response is logged, its text form is handed to Share.setNewsReadLater, and then the JSON object
 * goes to the normal listener. Errors are logged and passed to the error listener as Volley
 * reports them. The token is read from Memory each time Volley builds the request headers.
 */
package com.norvovel.communications;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.norvovel.caches.Memory;
import com.norvovel.caches.Share;
import com.norvovel.utilities.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

//NEWS
public class Is448_getNewsFeedLikeList {

    private Context mContext;
    ExRetryPolicy exRetryPolicy = new ExRetryPolicy();
    private final Response.Listener<JSONObject> mNormalListener;
    private final Response.Listener<VolleyError> mErrorListener;

    public Is448_getNewsFeedLikeList(Context context, String token,
                                     Response.Listener<JSONObject> normalListener, Response.Listener<VolleyError> errorListener) {

        mContext = context;

        mNormalListener = normalListener;
        mErrorListener = errorListener;
    }

    public void sendRequest() {

        Logger.d("StartRequest:" + getClass().getSimpleName());

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, "https://api.backend.example/api/2.0/user/feed/likes", new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Logger.d(response.toString());
                // The string form, not the object, is stored, and this happens before the listener
                // runs, so any code the listener triggers sees the new value.
                Share.setNewsReadLater(response.toString());
                mNormalListener.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.volleyError(error);
                mErrorListener.onResponse(error);
            }
        }) {

            // Volley's default header map is an empty immutable map, so its entries are copied
            // into a new map before Authorization is added.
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

        // Each call queues a separate request on the shared queue.
        request.setRetryPolicy(exRetryPolicy);
        VolleySingleton.getInstance().getRequestQueue().add(request);
        VolleySingleton.getInstance().getRequestQueue().start();
    }
}
