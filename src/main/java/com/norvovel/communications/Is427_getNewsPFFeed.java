/*
 * Loads the news feed from the backend with an authenticated GET whose query string carries the
 * device location and the user's favorite tag IDs. makeQuery builds that string from the Location
 * given at construction and from Memory.getFavoritePFTagIds, and sendRequest appends it to the
 * feed URL. The JSON reply goes to the normal listener unchanged, and errors go to the error
 * listener. When Volley asks for headers, a bearer token read from Memory is added.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

//NEWS
public class Is427_getNewsPFFeed {

    private Context mContext;
    ExRetryPolicy exRetryPolicy = new ExRetryPolicy();
    private final Response.Listener<JSONObject> mNormalListener;
    private final Response.Listener<VolleyError> mErrorListener;
    private Location location;

    public Is427_getNewsPFFeed(Context context, String token, Location _location,
                               Response.Listener<JSONObject> normalListener, Response.Listener<VolleyError> errorListener) {

        mContext = context;

        mNormalListener = normalListener;
        mErrorListener = errorListener;
        location = _location;
    }

    /**
     * Example: a location at 35.0, 139.0 and tags " 12", "", "7" give
     * "?latitude=35.0&longitude=139.0&tag_id=12,7"; no location and no usable tags give an empty
     * string, so the bare URL is requested.
     */
    private String makeQuery(){

        String query = "?";
        if(location != null){

            query = query+String.format("latitude=%s&longitude=%s", String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
        }

        ArrayList<String> tagList = Memory.getFavoritePFTagIds(mContext);
        if(tagList.size() > 0){

            String tag_ids = "";

            for(String tid : tagList){

                // Blank entries are skipped and the rest are trimmed, so the joined list never
                // holds an empty ID or a doubled comma.
                if(!(tid.trim().isEmpty())){

                    if(tag_ids.length() > 0){

                        tag_ids = tag_ids + "," + tid.trim();

                    }else{

                        tag_ids = tid.trim();
                    }
                }
            }

            if(!(tag_ids.isEmpty())){

                // The ampersand is added only when the location part is present, which keeps a
                // tags-only query as "?tag_id=...".
                if(query.contains("longitude")) query = query +"&";
                query = query + "tag_id=" + tag_ids;
            }
        }

        if(query.equals("?")) return "";
        return query;
    }

    public void sendRequest() {

        // makeQuery runs once for the log and again for the request, so the two match only if the
        // favorite tags do not change in between.
        Logger.d("PFFeed:https://api.backend.example/api/2.0/user/feed" + makeQuery());
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, "https://api.backend.example/api/2.0/user/feed"+ makeQuery(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Logger.d("NewsPFFeed"+response.toString());

                mNormalListener.onResponse((response));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {


                mErrorListener.onResponse(error);

            }
        }) {

            // Volley calls this when it sends the request, so the access token is read from Memory
            // at send time, not at construction.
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

        request.setRetryPolicy(exRetryPolicy);
        VolleySingleton.getInstance().getRequestQueue().add(request);
        VolleySingleton.getInstance().getRequestQueue().start();
    }
}
