/*
 * Refreshes the access token with a PUT. The body holds the refresh token read from Memory at
 * construction, and the header carries the current access token as a bearer value read when Volley
 * builds headers. Replies and errors go straight to the caller's listeners. The endpoint is logged
 * before the request, and a second log marks that it was queued.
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
import com.norvovel.models.Rly1002Send;
import com.norvovel.utilities.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Rly1002_updateAccessToken {
    private Context mContext;
    private final Response.Listener<JSONObject> mNormalListener;
    private final Response.Listener<VolleyError> mErrorListener;

    ExRetryPolicy exRetryPolicy = new ExRetryPolicy();

    private String mSendValue;

    public Rly1002_updateAccessToken(Context context, String msg, Response.Listener<JSONObject> normalListener, Response.Listener<VolleyError> errorListener) {

        mContext = context;
        mNormalListener = normalListener;
        mErrorListener = errorListener;
        // Serialized once here, so a refresh token saved after construction is not used by this
        // object.
        mSendValue = makeParam();
    }

    private String makeParam() {
        Rly1002Send param = new Rly1002Send();
        param.refresh_token = Memory.getRefreshToken(mContext);
        String json = null;
        // On an IOException the trace is printed and null becomes the body.
        try {
            json = LoganSquare.serialize(param);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return json;
    }

    public void sendRequest(){
        Logger.d(Memory.apiRly1002_refreshToken());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.PUT, Memory.apiRly1002_refreshToken(),
                mSendValue,
                new Response.Listener<JSONObject>() {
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
                Map<String, String> headerMap = super.getHeaders();
                Map<String,String> params = new HashMap<>();
                params.putAll(headerMap);

                params.put("Authorization", "Bearer "+ Memory.getAccessToken(mContext));

                return params;
            }
        };


        // With ExRetryPolicy, a 401 reply is not retried and reaches the error listener at once.
        request.setRetryPolicy(exRetryPolicy);

        VolleySingleton.getInstance().getRequestQueue().add(request);
        Logger.d("リクエスト開始");
        VolleySingleton.getInstance().getRequestQueue().start();
    }
}
