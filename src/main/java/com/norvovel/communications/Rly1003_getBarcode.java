/*
 * Fetches barcode data with an authorized GET to the endpoint given by Memory, with no body and no
 * query. The JSON reply goes to the normal listener and any VolleyError to the error listener.
 */
package com.norvovel.communications;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.norvovel.caches.Memory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Rly1003_getBarcode {
    private Context mContext;
    private final Response.Listener<JSONObject> mNormalListener;
    private final Response.Listener<VolleyError> mErrorListener;

    /**
     * Retry state lives in this per-sender policy, so repeated sendRequest calls on one object
     * share its count and grown timeout.
     */
    ExRetryPolicy exRetryPolicy = new ExRetryPolicy();

    public Rly1003_getBarcode(Context context, String msg, Response.Listener<JSONObject> normalListener, Response.Listener<VolleyError> errorListener) {

        mContext = context;
        mNormalListener = normalListener;
        mErrorListener = errorListener;
    }

    public void sendRequest(){
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, Memory.apiRly1003_getBarcod(),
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

        // 5xx and 401 replies fail without retry; other errors wait the configured interval and
        // retry up to the Memory count.
        request.setRetryPolicy(exRetryPolicy);

        VolleySingleton.getInstance().getRequestQueue().add(request);
        VolleySingleton.getInstance().getRequestQueue().start();
    }
}
