/*
 * Downloads the trend-word JSON with an unauthenticated GET, passes it to Share.setTrendWordJson,
 * and then gives the same object to the normal listener. The error path logs through
 * Logger.volleyError before the error listener receives the error. Callers construct the object
 * with both listeners and then call sendRequest.
 */
package com.norvovel.communications;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.norvovel.caches.Share;
import com.norvovel.utilities.Logger;

import org.json.JSONObject;

//トレンドワード取得
public class Is445_getTrendWord {

        private Context mContext;
        ExRetryPolicy exRetryPolicy = new ExRetryPolicy();
        private final Response.Listener<JSONObject> mNormalListener;
        private final Response.Listener<VolleyError> mErrorListener;

        public Is445_getTrendWord(Context context, String token, Response.Listener<JSONObject> normalListener, Response.Listener<VolleyError> errorListener) {

            mContext = context;

            mNormalListener = normalListener;
            mErrorListener = errorListener;
        }

        public void sendRequest() {

            Logger.d("StartRequest:" + getClass().getSimpleName());

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, "https://www.shop.example/jp/feature/include/common/trendword.json", new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Logger.d(response.toString());
                    // Storing comes before notifying, so a listener that reads from Share already
                    // sees this response.
                    Share.setTrendWordJson(response);
                    mNormalListener.onResponse(response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Logger.volleyError(error);
                    mErrorListener.onResponse(error);
                }
            }) {

            };

            // The policy applies to this one Volley request, which is queued on the single queue
            // obtained from VolleySingleton.
            request.setRetryPolicy(exRetryPolicy);
            VolleySingleton.getInstance().getRequestQueue().add(request);
            VolleySingleton.getInstance().getRequestQueue().start();
        }
    }
