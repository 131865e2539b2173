/*
 * Reports a push-derived position to the app server. The JSON body is built once, at construction,
 * from the popinfo id and the coordinates if a location was given. sendRequest posts that body
 * through the shared Volley queue, with a bearer token read from Memory when the headers are
 * built. Successful responses are only logged, and errors go to Logger.volleyError. Each
 * sendRequest call enqueues a new request with the same body.
 */
package com.norvovel.communications;

import android.content.Context;
import android.location.Location;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.norvovel.caches.Memory;
import com.norvovel.utilities.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports the location the push SDK got (latitude, longitude) with the device's popinfo id,
 * authorised by the stored access token; the answer is only logged.
 */
public class Uirou_sendLocation {
    private final Context mContext;
    private final String mTag;
    /**
     * Fixed at construction; later sends reuse it without rebuilding.
     */
    private final String mSendValue;

    /**
     * Applied to each request this object sends.
     */
    ExRetryPolicy exRetryPolicy = new ExRetryPolicy();

    public Uirou_sendLocation(Context context, String tag, String popinfoId, Location location) {
        mContext = context;
        mTag = tag;
        mSendValue = makeParam(popinfoId, location);
    }

    /**
     * With a null location, only popinfo_id is sent. A null popinfoId removes that key, because
     * JSONObject.put with null removes the mapping.
     */
    private String makeParam(String popinfoId, Location location) {
        JSONObject param = new JSONObject();
        try {
            param.put("popinfo_id", popinfoId);
            if (location != null) {
                param.put("latitude", location.getLatitude());
                param.put("longitude", location.getLongitude());
            }
        } catch (JSONException e) {
            // put(double) throws for NaN or infinite coordinates; the fields added before the
            // failure are still sent.
            Logger.e("Uirou_sendLocation", e);
        }
        return param.toString();
    }

    public void sendRequest() {
        // The body is the JSON text prepared in the constructor.
        JsonObjectRequest jsonObjectRequestPost = new JsonObjectRequest(Request.Method.POST, "https://api.app-server.example/api/2.0/user/location",
                mSendValue,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Logger.d(mTag + " sendLocation:" + response.toString());
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.volleyError(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Copied into a HashMap because the base Request returns an immutable empty map.
                Map<String, String> params = new HashMap<>(super.getHeaders());
                // The token is read when the headers are built, not at construction, so it
                // reflects the latest stored value.
                params.put("Authorization", "Bearer " + Memory.getAccessToken(mContext));
                return params;
            }
        };
        jsonObjectRequestPost.setRetryPolicy(exRetryPolicy);
        VolleySingleton.getInstance().getRequestQueue().add(jsonObjectRequestPost);
    }
}
