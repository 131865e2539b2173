/*
 * Fetches the product-search category JSON with a GET request and hands the result on in two ways:
 * the parsed object goes to Share.setCategoryJson, then the normal listener receives true.
 * Failures reach the error listener with the Volley error unchanged. A caller builds the object
 * with both listeners and then calls sendRequest, which queues the request on the shared Volley
 * queue.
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

//商品検索カテゴリ取得API
public class Ap1980_getSearchCategory {

        private Context mContext;
        ExRetryPolicy exRetryPolicy = new ExRetryPolicy();
        private final Response.Listener<Boolean> mNormalListener;
        private final Response.Listener<VolleyError> mErrorListener;

        public Ap1980_getSearchCategory(Context context,String token, Response.Listener<Boolean> normalListener, Response.Listener<VolleyError> errorListener) {

            mContext = context;

            mNormalListener = normalListener;
            mErrorListener = errorListener;
        }

        /**
         * Each call builds and queues a fresh request, so calling it twice issues two GETs and can
         * fire the listeners twice.
         */
        public void sendRequest() {

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, "https://www.shop.example/app/keyword/category_v2.json", new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Logger.d(response.toString());
                    Share.setCategoryJson(response);
                    mNormalListener.onResponse(true);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mErrorListener.onResponse(error);
                }
            }) {

            };

            request.setRetryPolicy(exRetryPolicy);
            VolleySingleton.getInstance().getRequestQueue().add(request);
            VolleySingleton.getInstance().getRequestQueue().start();
        }
    }
