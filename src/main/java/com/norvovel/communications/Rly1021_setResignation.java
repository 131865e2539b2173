/*
 * Sends the resignation request as an authorized POST to the Memory endpoint without a body. The
 * JSON reply is logged and then passed on, and errors go to the error listener. The endpoint is
 * logged before the request is built, and a marker is logged before the retry policy is set.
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

public class Rly1021_setResignation {
    private Context mContext;
    private final Response.Listener<JSONObject> mNormalListener;
    private final Response.Listener<VolleyError> mErrorListener;

    ExRetryPolicy exRetryPolicy = new ExRetryPolicy();

    public Rly1021_setResignation(Context context, String msg, Response.Listener<JSONObject> normalListener, Response.Listener<VolleyError> errorListener) {

        mContext = context;
        mNormalListener = normalListener;
        mErrorListener = errorListener;
    }

    public void sendRequest(){
        Logger.d(Memory.apiRly1021_setResignation());
        // This constructor form passes no request body; the header carries the bearer token.
        JsonObjectRequest jsonObjectRequestPost = new JsonObjectRequest(Request.Method.POST, Memory.apiRly1021_setResignation(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Logger.d(response.toString());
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
        Logger.d("appResign:setRetryPolicy");
        // The policy ends retries at once on 5xx or 401 and otherwise waits the Memory interval
        // before each retry.
        jsonObjectRequestPost.setRetryPolicy(exRetryPolicy);

        VolleySingleton.getInstance().getRequestQueue().add(jsonObjectRequestPost);
        // Restarts the shared queue's dispatchers after adding the request.
        VolleySingleton.getInstance().getRequestQueue().start();
    }

}
