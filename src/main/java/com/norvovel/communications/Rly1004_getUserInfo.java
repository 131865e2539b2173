/*
 * Fetches the user's info with an authorized GET. Unlike the other senders it keeps no constructor
 * state, taking the Context and both listeners as sendRequest arguments that the anonymous
 * callbacks capture.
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

public class Rly1004_getUserInfo{
    private ExRetryPolicy exRetryPolicy = new ExRetryPolicy();

    /**
     * The listeners are captured by the inner classes, so they must stay unassigned within this
     * method.
     */
    public void sendRequest(final Context context,Response.Listener<JSONObject> normalListener, Response.Listener<VolleyError> errorListener){
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, Memory.apiRly1004_getUserInfo(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        normalListener.onResponse(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                errorListener.onResponse(error);
            }
        })
        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Copies the unmodifiable default headers, adds the bearer token from Memory for
                // the given context, and logs the endpoint each time headers are built.
                Map<String, String> headerMap = super.getHeaders();
                Map<String,String> params = new HashMap<>();
                params.putAll(headerMap);

                params.put("Authorization", "Bearer "+ Memory.getAccessToken(context));
                Logger.d(Memory.apiRly1004_getUserInfo());

                return params;
            }
        };

        request.setRetryPolicy(exRetryPolicy);

        VolleySingleton.getInstance().getRequestQueue().add(request);
        // Calling start restarts the shared queue's dispatchers after the request is added.
        VolleySingleton.getInstance().getRequestQueue().start();
    }

}
