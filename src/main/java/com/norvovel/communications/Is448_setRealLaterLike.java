/*
 * Sends a like request for one feed article to the backend. The constructor uses makeParam to
 * serialize the article ID into a JSON body with LoganSquare once, and stores whether to register.
 * sendRequest then sends that body with POST when isRegist is true and with PUT otherwise, adding
 * a bearer token from Memory. The JSON reply or the Volley error goes to the matching listener
 * without further handling.
 */
package com.norvovel.communications;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bluelinelabs.logansquare.LoganSquare;
import com.norvovel.caches.Memory;
import com.norvovel.models.Is448Send;
import com.norvovel.utilities.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

//NEWS
public class Is448_setRealLaterLike {

    private Context mContext;
    ExRetryPolicy exRetryPolicy = new ExRetryPolicy();
    private final Response.Listener<JSONObject> mNormalListener;
    private final Response.Listener<VolleyError> mErrorListener;
    private String mSendValue;
    /**
     * Defaults to true but is overwritten by the constructor, so the value passed there picks the
     * HTTP method; a null argument leaves this null, and unboxing it in sendRequest then throws
     * NullPointerException.
     */
    private Boolean isRegist = true;

    public Is448_setRealLaterLike(Context context, String token, String id, Boolean _isRegist,
                                  Response.Listener<JSONObject> normalListener, Response.Listener<VolleyError> errorListener) {

        mContext = context;

        mNormalListener = normalListener;
        mErrorListener = errorListener;
        mSendValue = makeParam(id);
        isRegist = _isRegist;
    }

    /**
     * Fills an Is448Send with the ID and serializes it; if serialization throws IOException, the
     * stack trace is printed and null is returned, and that null becomes the request body.
     */
    private String makeParam(String article_id) {

        Is448Send send = new Is448Send();
        send.article_id = article_id;

        String json = null;
        try {
            json = LoganSquare.serialize(send);

        } catch (IOException e) {
            e.printStackTrace();
        }

        Logger.d(json);
        return json;
    }

    public void sendRequest() {

        JsonObjectRequest postRequest = null;
        // The body was fixed in the constructor, so one instance always sends the same article;
        // only the method changes with isRegist.
        postRequest = new JsonObjectRequest(isRegist ? Request.Method.POST : Request.Method.PUT, "https://api.backend.example/api/2.0/user/feed/likes",
                mSendValue, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                mNormalListener.onResponse(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                mErrorListener.onResponse(error);

            }
        })
        {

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

        postRequest.setRetryPolicy(exRetryPolicy);
        VolleySingleton.getInstance().getRequestQueue().add(postRequest);
        VolleySingleton.getInstance().getRequestQueue().start();
    }
}
