/*
 * Requests an access token with a POST whose JSON body carries the Popinfo id and the auth code
 * held in Memory. Unlike the other senders it adds no Authorization header. The reply and any
 * error are forwarded unchanged to the listeners.
 */
package com.norvovel.communications;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bluelinelabs.logansquare.LoganSquare;
import com.norvovel.caches.Memory;
import com.norvovel.models.Rly1001Send;

import java.io.IOException;

import jp.quavalor.popinfo.sdk.Popinfo;

import org.json.JSONObject;

public class Rly1001_getAccessToken {
    private Context mContext;
    private final Response.Listener<JSONObject> mNormalListener;
    private final Response.Listener<VolleyError> mErrorListener;

    ExRetryPolicy exRetryPolicy = new ExRetryPolicy();

    private String mSendValue;

    public Rly1001_getAccessToken(Context context, String msg, Response.Listener<JSONObject> normalListener, Response.Listener<VolleyError> errorListener) {

        mContext = context;
        mNormalListener = normalListener;
        mErrorListener = errorListener;

        // The body is built once here, so an auth code stored in Memory after construction is not
        // sent.
        mSendValue = makeParam();
    }

    private String makeParam() {
        Rly1001Send param = new Rly1001Send();
        param.popinfo_id = Popinfo.getPopinfoId(mContext);
        param.auth_code = Memory.getAuthCode();

        String json = null;
        // If serialization fails, the trace is printed and null is returned as the body.
        try {
            json = LoganSquare.serialize(param);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return json;
    }

    public void sendRequest(){
        // The endpoint comes from Memory, and the reply goes unchanged to the normal listener.
        JsonObjectRequest jsonObjectRequestPost = new JsonObjectRequest(Request.Method.POST, Memory.apiRly1001_getToken(),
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
        });

        jsonObjectRequestPost.setRetryPolicy(exRetryPolicy);

        VolleySingleton.getInstance().getRequestQueue().add(jsonObjectRequestPost);
        // start on the shared queue stops its running dispatchers and launches new ones.
        VolleySingleton.getInstance().getRequestQueue().start();
    }
}
