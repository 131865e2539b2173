/*
 * Fetches the message feed with a GET built the same way as the news feed request. It adds an
 * optional latitude and longitude query from the given Location and a bearer token header. The
 * reply is logged and passed on, and errors are forwarded to the error listener.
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

import org.json.JSONObject;

public class Rcv_getMessage {
    private Context mContext;
    private final Response.Listener<JSONObject> mNormalListener;
    private final Response.Listener<VolleyError> mErrorListener;

    /**
     * One policy per sender object; the retry count it holds grows across attempts.
     */
    ExRetryPolicy exRetryPolicy = new ExRetryPolicy();
    private Location location;

    public Rcv_getMessage(Context context,String url, Location loc, Response.Listener<JSONObject> normalListener, Response.Listener<VolleyError> errorListener) {

        mContext = context;
        mNormalListener = normalListener;
        mErrorListener = errorListener;
        location = loc;
    }

    /**
     * Returns "" when location is null, else the query from the double values; for example 35.5
     * and 139.25 give "?latitude=35.5&longitude=139.25".
     */
    private String makeQuery(){
        //?latitude=xx&longitude=yy
        String param = "?";
        if (location != null ) {
            //GPS取れてるとき
            param += String.format("latitude=%s&longitude=%s",String.valueOf(location.getLatitude()),String.valueOf(location.getLongitude()));
        }

        if (param.equals("?")) {
            param = "";
        }

        return param;
    }

    public void sendRequest(){
        Logger.d("Message:"+"https://api.app-server.example/api/2.0/user/feed/message" + makeQuery());
        // Added to the shared queue without calling start on it.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, "https://api.app-server.example/api/2.0/user/feed/message" + makeQuery(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Logger.d("Message"+response.toString());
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

        request.setRetryPolicy(exRetryPolicy);

        VolleySingleton.getInstance().getRequestQueue().add(request);
    }
}
