/*
 * Fetches the news feed with a GET and a bearer token header. When a Location was given, the
 * device position is added as latitude and longitude query parameters. The JSON reply is logged
 * and passed to the normal listener, and errors go to the error listener. The request is only
 * added to the shared queue, not started here.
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

public class Rcv_getFeedNews {
    private Context mContext;
    private final Response.Listener<JSONObject> mNormalListener;
    private final Response.Listener<VolleyError> mErrorListener;

    ExRetryPolicy exRetryPolicy = new ExRetryPolicy();
    private Location location;

    public Rcv_getFeedNews(Context context, Location loc, Response.Listener<JSONObject> normalListener, Response.Listener<VolleyError> errorListener) {

        mContext = context;
        mNormalListener = normalListener;
        mErrorListener = errorListener;
        location = loc;
    }

    /**
     * Example: latitude 35.0 and longitude 139.0 give "?latitude=35.0&longitude=139.0". A null
     * location leaves "?", which the check below turns into an empty string so the URL has no
     * stray question mark.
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
        // makeQuery runs twice, once for the log and once for the URL; both give the same text
        // since location is not changed after construction.
        Logger.d("Feed_News:"+"https://api.app-server.example/api/2.0/user/feed/news" + makeQuery());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, "https://api.app-server.example/api/2.0/user/feed/news" + makeQuery(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Logger.d("Feed_News"+response.toString());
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
                Map<String,String> params = new HashMap<>(headerMap);

                params.put("Authorization", "Bearer "+ Memory.getAccessToken(mContext));

                return params;
            }
        };

        request.setRetryPolicy(exRetryPolicy);

        VolleySingleton.getInstance().getRequestQueue().add(request);
    }
}
