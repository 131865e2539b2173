/*
 * Sends a user review. The constructor turns the rating, the claim text and device details into a
 * JSON string. sendRequest posts that string with a bearer token header and hands the JSON reply
 * or the error to the two listeners given. The body is fixed at construction, while the token is
 * read when Volley asks for headers.
 */
package com.norvovel.communications;

import android.content.Context;
import android.os.Build;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bluelinelabs.logansquare.LoganSquare;
import com.norvovel.caches.Memory;
import com.norvovel.models.Is493Send;
import com.norvovel.utilities.Logger;
import com.norvovel.utilities.WebSettingUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Is493_sendReview {
    private Context mContext;
    private final Response.Listener<JSONObject> mNormalListener;
    private final Response.Listener<VolleyError> mErrorListener;

    /**
     * Each sender owns one policy, and its retry count and timeout carry across every request it
     * is set on.
     */
    ExRetryPolicy exRetryPolicy = new ExRetryPolicy();

    private String mSendValue;

    public Is493_sendReview(Context context, int rating_type, String claim, Response.Listener<JSONObject> normalListener,Response.Listener<VolleyError> errorListener) {

        mContext = context;
        mNormalListener = normalListener;
        mErrorListener = errorListener;
        mSendValue = makeParam(rating_type,claim);
    }

    /**
     * rating_type is sent as a string, so 3 becomes "3"; the app version, device model and OS
     * release come from the running device.
     */
    private String makeParam(int rating_type ,String claim) {
        Is493Send param = new Is493Send();
        param.rating_type = String.valueOf(rating_type);
        param.claim = claim;
        param.app_version = WebSettingUtils.getVersionName(mContext);
        param.device_name = Build.MODEL;
        param.os_version = Build.VERSION.RELEASE;

        String json = null;
        // On an IOException the trace is printed and null is returned as the body.
        try {
            json = LoganSquare.serialize(param);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Logger.d(json);
        return json;
    }

    public void sendRequest(){
        JsonObjectRequest jsonObjectRequestPost = new JsonObjectRequest(Request.Method.POST, "https://api.app-server.example/api/2.0/user/review",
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

        jsonObjectRequestPost.setRetryPolicy(exRetryPolicy);

        VolleySingleton.getInstance().getRequestQueue().add(jsonObjectRequestPost);
        // start on the shared queue stops any running dispatchers and starts new ones.
        VolleySingleton.getInstance().getRequestQueue().start();
    }

}
